/*
 * Runs a same-colour bubble-clearing game on a SurfaceView: it sizes a grid of square cells from
 * the screen, draws a toolbar row above the grid, and handles touches on both. The constructor
 * loads sounds and bitmaps and restores a board with loadGame, and surfaceCreated starts the
 * RenderThread. surfaceChanged recomputes the status-bar offsets and reloads the grid when the
 * size changes, and surfaceDestroyed stops the thread. A tap on the grid removes the touched
 * group, drops the bubbles, closes empty columns, scores and checks for moves left. Landscape and
 * portrait keep separate saved boards and best scores in SharedPreferences, chosen by
 * landscapeLayout.
 */
package app.bubbles;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.norralix.bubblebreaker.BubbleBreaker;
import com.norralix.bubblebreaker.R;

import java.util.Vector;

import ads.AdBannerSize;
import model.BubbleSprite;
import model.Cell;
import score.ScoreCounter;
import state.BoardState;

public final class GameView extends SurfaceView implements SurfaceHolder.Callback {
   public final BubbleBreaker host;
   /**
    * Created in the constructor but started only in surfaceCreated, which replaces it with a fresh
    * RenderThread once running has been set to 2.
    */
   public RenderThread gameThread;
   /**
    * Holds the live BoardState in current and the undo snapshot in saved; it is replaced whenever
    * loadGame runs or a finished game is dismissed.
    */
   public Board board;
   public final SurfaceHolder surfaceHolder;
   /**
    * Start as the display metrics; surfaceChanged later sets them to the surface size less the
    * status-bar offset on the long side.
    */
   public int screenWidth;
   public int screenHeight;
   /**
    * Always set together to one value in loadGame, which is why drawBoard and onTouchEvent can use
    * cellHeight for horizontal toolbar positions.
    */
   public int cellWidth;
   public int cellHeight;
   /**
    * Grid size without the toolbar: grid row r is drawn at screen row r + 1, so the board area is
    * rows + 1 cells tall.
    */
   public int rows;
   public int columns;
   public final Paint paint;
   public final Bitmap newButtonBitmap;
   public final Bitmap backButtonBitmap;
   public final Bitmap goalsButtonBitmap;
   /**
    * Shift the whole drawing past the status bar: offsetY in portrait, offsetX in landscape, both
    * from statusBarHeight.
    */
   public int offsetX;
   public int offsetY;
   public int statusBarHeight;
   /**
    * Cleared while surfaceChanged recomputes the layout and while a finished board is replaced,
    * and set again afterwards.
    */
   public boolean layoutReady;
   public boolean animating;
   /**
    * Best score for the landscape layout (L) and the portrait layout (P); each is saved under its
    * own key.
    */
   public int bestScoreL;
   public int bestScoreP;
   public boolean landscapeLayout;
   public final DisplayMetrics displayMetrics;
   public final SharedPreferences preferences;
   public MediaPlayer soundSmall;
   public MediaPlayer soundMedium;
   public MediaPlayer soundLarge;
   /**
    * Integer flags where 1 means on; they are stored as "sound" and "flashing" and are shared by
    * both layouts.
    */
   public int soundEnabled;
   public int animationEnabled;

   public GameView(BubbleBreaker breaker) {
      super(breaker);
      this.statusBarHeight = 0;
      this.layoutReady = false;
      this.animating = false;
      this.bestScoreL = 0;
      this.bestScoreP = 0;
      this.landscapeLayout = false;
      this.soundEnabled = 0;
      this.animationEnabled = 1;
      this.host = breaker;
      this.displayMetrics = this.host.getResources().getDisplayMetrics();
      this.screenWidth = this.displayMetrics.widthPixels;
      this.screenHeight = this.displayMetrics.heightPixels;
      // From API level 35 the height of the system status bar is looked up from the platform
      // dimension resource; a missing resource, or an older level, leaves the offset at 0.
      if (Build.VERSION.SDK_INT >= 35) {
         int identifier = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
         this.statusBarHeight = identifier > 0 ? this.getResources().getDimensionPixelSize(identifier) : 0;
      }

      this.paint = new Paint();
      this.paint.setColor(Color.rgb(192, 192, 192));
      this.surfaceHolder = this.getHolder();
      this.surfaceHolder.addCallback(this);

      // Failures here are swallowed, so a player may be missing; every start() call below is
      // wrapped in its own try block, so a missing player only silences that sound.
      try {
         this.soundSmall = MediaPlayer.create(breaker, R.raw.s0);
         this.soundMedium = MediaPlayer.create(breaker, R.raw.s1);
         this.soundLarge = MediaPlayer.create(breaker, R.raw.s2);
      } catch (Exception e) {
      }

      // The bubble bitmaps go into static BubbleSprite fields, so they are shared by every sprite
      // of that colour; EMPTY gets no bitmap.
      BitmapFactory.Options bubbleOptions = new BitmapFactory.Options();
      bubbleOptions.inDither = true;
      BubbleSprite.BUBBLE_2.bitmap = BitmapFactory.decodeResource(breaker.getResources(), R.drawable.b2, bubbleOptions);
      BubbleSprite.BUBBLE_3.bitmap = BitmapFactory.decodeResource(breaker.getResources(), R.drawable.b3, bubbleOptions);
      BubbleSprite.BUBBLE_1.bitmap = BitmapFactory.decodeResource(breaker.getResources(), R.drawable.b1, bubbleOptions);
      BubbleSprite.BUBBLE_5.bitmap = BitmapFactory.decodeResource(breaker.getResources(), R.drawable.b5, bubbleOptions);
      BubbleSprite.BUBBLE_6.bitmap = BitmapFactory.decodeResource(breaker.getResources(), R.drawable.b6, bubbleOptions);
      BubbleSprite.EMPTY.bitmap = null;
      BubbleSprite.BUBBLE_7.bitmap = BitmapFactory.decodeResource(breaker.getResources(), R.drawable.b7, bubbleOptions);

      BitmapFactory.Options buttonOptions = new BitmapFactory.Options();
      // inScaled is set reflectively so that button bitmaps are not scaled by density
      try {
         buttonOptions.getClass().getField("inScaled").set(buttonOptions, Boolean.FALSE);
      } catch (Exception e) {
      }
      buttonOptions.inDither = true;
      this.newButtonBitmap = BitmapFactory.decodeResource(breaker.getResources(), R.drawable.newbtn, buttonOptions);
      this.backButtonBitmap = BitmapFactory.decodeResource(breaker.getResources(), R.drawable.backbtn, buttonOptions);
      this.goalsButtonBitmap = BitmapFactory.decodeResource(breaker.getResources(), R.drawable.goals, buttonOptions);
      this.preferences = breaker.getSharedPreferences("com.norralix.bubblebreaker", Context.MODE_PRIVATE);
      // Runs with the display-metric size before the surface exists; surfaceChanged calls it again
      // only if the surface turns out to have a different size.
      this.loadGame();
      // The thread is only built here; starting it waits for surfaceCreated, because drawing needs
      // a surface.
      this.gameThread = new RenderThread(this, this);
      this.setFocusable(true);
   }

   // XORs each stored byte with the matching character of the key string
   public static String xorDecode(String key, byte[] data) {
      // A null array yields "0", so callers that pass the text to Integer.parseInt get 0.
      if (data == null) {
         return "0";
      } else {
         String decoded = "";

         for(int i = 0; i < data.length; ++i) {
            // XOR with the same key character is its own inverse, so this undoes the encoding in
            // saveGame when it is given the same key resource. A key shorter than the data makes
            // charAt throw.
            decoded = decoded + (char)(data[i] ^ key.charAt(i));
         }

         return decoded;
      }
   }

   /**
    * Fits square cells to the screen and builds a new board, then restores sound and flashing, the
    * saved board and score for this orientation, and the best score. In portrait, 10 columns are
    * used: 1080x2200 gives cells of 108 and rows (2200 - 108) / 108 = 19, one cell being kept for
    * the toolbar. In landscape, 10 rows are used: 2200x1080 gives cells of 1080 / 11 = 98 and
    * columns 2200 / 98 = 22.
    */
   public final void loadGame() {
      if (this.screenHeight > this.screenWidth) {
         this.columns = 10;
         this.cellWidth = this.cellHeight = this.screenWidth / this.columns;
         this.rows = (this.screenHeight - this.cellWidth) / this.cellWidth;
         this.landscapeLayout = false;
      } else {
         this.rows = 10;
         this.cellWidth = this.cellHeight = this.screenHeight / (this.rows + 1);
         this.columns = this.screenWidth / this.cellWidth;
         this.landscapeLayout = true;
      }

      // Replacing the board discards the current game unless the saved grid below matches the new
      // size.
      this.board = new Board(this.rows, this.columns);
      if (this.preferences != null) {
         this.soundEnabled = this.preferences.getInt("sound", 0);
         this.animationEnabled = this.preferences.getInt("flashing", 1);
         if (this.landscapeLayout) {
            // A saved grid is restored only if its stored size equals the size just computed;
            // otherwise the fresh board from the line above stays.
            if (this.preferences.getInt("cRows", 0) == this.rows && this.preferences.getInt("cColumns", 0) == this.columns) {
               for(int row = 0; row < this.rows; ++row) {
                  for(int column = 0; column < this.columns; ++column) {
                     BoardState state = this.board.current;
                     // The key is "b" followed by the text of rows * row and then of column: rows
                     // 10, row 2, column 3 gives "b" + 20 + 3 = "b203".
                     int colorIndex = this.preferences.getInt("b" + this.rows * row + column, 0);
                     BubbleSprite[][] grid = state.grid;
                     // Values 0 to 4 pick a colour and anything else becomes EMPTY; a missing key
                     // reads as 0 and so as the first colour.
                     if (colorIndex >= 0 && colorIndex <= 4) {
                        grid[row][column] = BubbleSprite.COLORS[colorIndex];
                     } else {
                        grid[row][column] = BubbleSprite.EMPTY;
                     }
                  }
               }

               int savedScore = this.preferences.getInt("score", 0);
               this.board.current.score.value = savedScore;
               // Copies the restored board into the undo snapshot, so an undo right after loading
               // returns to this same board.
               this.board.saved.update(this.board.current);
            }

            // Order of lookup for the best score: the encoded "maxL" if present; otherwise, by the
            // display rotation, the encoded "maxH" or the plain int "maxscoreH" when not rotated
            // 90 or 270 degrees, else the encoded "max" or the plain int "maxscore". Each encoded
            // value is Base64 text decoded with xorDecode and a leaderboard string resource as
            // key. Integer.parseInt throws if the decoded text is not a number, and that is not
            // caught here.
            if (!this.preferences.contains("maxL")) {
               Display display = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
               if (display.getOrientation() != Surface.ROTATION_90 && display.getOrientation() != Surface.ROTATION_270) {
                  if (!this.preferences.contains("maxH")) {
                     this.bestScoreL = this.preferences.getInt("maxscoreH", 0);
                  } else {
                     this.bestScoreL = Integer.parseInt(xorDecode(this.host.getString(R.string.leaderboard_scoresp), Base64.decode(this.preferences.getString("maxH", "0"), Base64.DEFAULT)));
                  }
               } else if (!this.preferences.contains("max")) {
                  this.bestScoreL = this.preferences.getInt("maxscore", 0);
               } else {
                  this.bestScoreL = Integer.parseInt(xorDecode(this.host.getString(R.string.leaderboard_scoresl), Base64.decode(this.preferences.getString("max", "0"), Base64.DEFAULT)));
               }
            } else {
               this.bestScoreL = Integer.parseInt(xorDecode(this.host.getString(R.string.leaderboard_scoresl), Base64.decode(this.preferences.getString("maxL", "0"), Base64.DEFAULT)));
            }
         } else {
            // Portrait counterpart of the landscape branch: the same steps with the H-suffixed
            // keys, "cRowsH", "cColumnsH", "bH..." and "scoreH".
            if (this.preferences.getInt("cRowsH", 0) == this.rows && this.preferences.getInt("cColumnsH", 0) == this.columns) {
               for(int row = 0; row < this.rows; ++row) {
                  for(int column = 0; column < this.columns; ++column) {
                     BoardState state = this.board.current;
                     int colorIndex = this.preferences.getInt("bH" + this.rows * row + column, 0);
                     BubbleSprite[][] grid = state.grid;
                     if (colorIndex >= 0 && colorIndex <= 4) {
                        grid[row][column] = BubbleSprite.COLORS[colorIndex];
                     } else {
                        grid[row][column] = BubbleSprite.EMPTY;
                     }
                  }
               }

               int savedScore = this.preferences.getInt("scoreH", 0);
               this.board.current.score.value = savedScore;
               this.board.saved.update(this.board.current);
            }

            // Same lookup order as for landscape, but the encoded "maxP" comes first and is
            // decoded with the portrait leaderboard key.
            if (!this.preferences.contains("maxP")) {
               Display display = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
               if (display.getOrientation() != Surface.ROTATION_90 && display.getOrientation() != Surface.ROTATION_270) {
                  if (!this.preferences.contains("maxH")) {
                     this.bestScoreP = this.preferences.getInt("maxscoreH", 0);
                  } else {
                     this.bestScoreP = Integer.parseInt(xorDecode(this.host.getString(R.string.leaderboard_scoresp), Base64.decode(this.preferences.getString("maxH", "0"), Base64.DEFAULT)));
                  }
               } else if (!this.preferences.contains("max")) {
                  this.bestScoreP = this.preferences.getInt("maxscore", 0);
               } else {
                  this.bestScoreP = Integer.parseInt(xorDecode(this.host.getString(R.string.leaderboard_scoresl), Base64.decode(this.preferences.getString("max", "0"), Base64.DEFAULT)));
               }
            } else {
               this.bestScoreP = Integer.parseInt(xorDecode(this.host.getString(R.string.leaderboard_scoresp), Base64.decode(this.preferences.getString("maxP", "0"), Base64.DEFAULT)));
            }
         }

      }
   }

   /**
    * Submits a score through the host first, then writes this orientation's score, best score,
    * grid size and grid, plus both shared settings. A score above the best is submitted; otherwise
    * the old best is submitted only while no encoded record exists yet. Once this method has
    * written "maxL" or "maxP", that fallback stops.
    */
   public final void saveGame() {
      if (this.landscapeLayout) {
         if (this.board.score() > this.bestScoreL) {
            this.host.submitLocalScore(this.board.score());
         } else if (!this.preferences.contains("maxL")) {
            this.host.submitLocalScore(this.bestScoreL);
         }
      } else if (this.board.score() > this.bestScoreP) {
         this.host.submitPlayScore(this.board.score());
      } else if (!this.preferences.contains("maxP")) {
         this.host.submitPlayScore(this.bestScoreP);
      }

      // Uses the same preferences file name as the constructor.
      SharedPreferences.Editor editor = this.getContext().getSharedPreferences("com.norralix.bubblebreaker", Context.MODE_PRIVATE).edit();
      String bestText;
      String key;
      byte[] bytes;
      byte[] encoded;
      int length;
      int row;
      int column;
      if (editor != null) {
         if (this.landscapeLayout) {
            // The best score is raised before it is encoded, so the stored record includes the
            // game being saved.
            if (this.board.score() > this.bestScoreL) {
               this.bestScoreL = this.board.score();
            }

            editor.putInt("score", this.board.score());
            bestText = Integer.toString(this.bestScoreL);
            key = this.host.getString(R.string.leaderboard_scoresl);
            if (bestText != null) {
               // Each digit character of the best score is XORed with the key character at the
               // same index, one byte per digit. A best of 1234 gives four bytes, which are then
               // Base64-encoded; xorDecode reverses this in loadGame.
               length = bestText.length();
               bytes = new byte[length];

               for(int i = 0; i < length; ++i) {
                  bytes[i] = (byte)(bestText.charAt(i) ^ key.charAt(i));
               }

               encoded = bytes;
            } else {
               encoded = null;
            }

            editor.putString("maxL", Base64.encodeToString(encoded, Base64.DEFAULT));
            editor.putInt("cRows", this.rows);
            editor.putInt("cColumns", this.columns);

            for(row = 0; row < this.rows; ++row) {
               for(column = 0; column < this.columns; ++column) {
                  // Stores each sprite's index under the same key shape that loadGame reads back,
                  // where indices 0 to 4 become colours again.
                  editor.putInt("b" + this.rows * row + column, this.board.current.grid[row][column].index);
               }
            }
         } else {
            if (this.board.score() > this.bestScoreP) {
               this.bestScoreP = this.board.score();
            }

            editor.putInt("scoreH", this.board.score());
            bestText = Integer.toString(this.bestScoreP);
            key = this.host.getString(R.string.leaderboard_scoresp);
            if (bestText != null) {
               length = bestText.length();
               bytes = new byte[length];

               for(int i = 0; i < length; ++i) {
                  bytes[i] = (byte)(bestText.charAt(i) ^ key.charAt(i));
               }

               encoded = bytes;
            } else {
               encoded = null;
            }

            editor.putString("maxP", Base64.encodeToString(encoded, Base64.DEFAULT));
            editor.putInt("cRowsH", this.rows);
            editor.putInt("cColumnsH", this.columns);

            for(row = 0; row < this.rows; ++row) {
               for(column = 0; column < this.columns; ++column) {
                  editor.putInt("bH" + this.rows * row + column, this.board.current.grid[row][column].index);
               }
            }
         }

         editor.putInt("sound", this.soundEnabled);
         editor.putInt("flashing", this.animationEnabled);
         // apply() commits to memory at once and writes to disk in the background.
         editor.apply();
      }
   }

   /**
    * Paints the whole surface black, then paints a grey area of rows + 1 cells, then the bubbles,
    * the five toolbar boxes, the buttons, the scores and any game-over text. With 10 columns of
    * 108 px the toolbar holds: the new-game box at 2–106, the best-score box at 110–484, the
    * centred goals box at 488–592, the current-score box at 596–970, and the back box at 974–1078.
    */
   public final void drawBoard(Canvas canvas) {
      Paint paint = this.paint;
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.BLACK);
      canvas.drawRect((float)this.offsetX, (float)this.offsetY, (float)(this.screenWidth + this.offsetX), (float)(this.screenHeight + this.offsetY), paint);
      paint.setColor(Color.rgb(192, 192, 192));
      canvas.drawRect((float)this.offsetX, (float)this.offsetY, (float)(this.columns * this.cellWidth + this.offsetX), (float)((this.rows + 1) * this.cellHeight + this.offsetY), paint);

      for(int row = 0; row < this.rows; ++row) {
         for(int column = 0; column < this.columns; ++column) {
            // row + 1 pushes every grid row below the toolbar row.
            this.board.current.grid[row][column].draw(canvas, row + 1, column, this.cellHeight, this.cellWidth, this.offsetX, this.offsetY, paint);
         }
      }

      paint.setColor(Color.BLACK);
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawRect((float)(this.offsetX + 2), (float)(this.offsetY + 2), (float)(this.cellHeight - 2 + this.offsetX), (float)(this.cellHeight + this.offsetY - 2), paint);
      canvas.drawRect((float)(this.cellHeight + 2 + this.offsetX), (float)(this.offsetY + 2), (float)(this.columns * this.cellHeight / 2 - this.cellHeight / 2 - 2 + this.offsetX), (float)(this.cellHeight + this.offsetY - 2), paint);
      canvas.drawRect((float)(this.columns * this.cellHeight / 2 + this.cellHeight / 2 + 2 + this.offsetX), (float)(this.offsetY + 2), (float)((this.columns - 1) * this.cellHeight - 2 + this.offsetX), (float)(this.cellHeight + this.offsetY - 2), paint);
      canvas.drawRect((float)(this.columns * this.cellHeight / 2 - this.cellHeight / 2 + 2 + this.offsetX), (float)(this.offsetY + 2), (float)(this.columns * this.cellHeight / 2 + this.cellHeight / 2 - 2 + this.offsetX), (float)(this.cellHeight + this.offsetY - 2), paint);
      canvas.drawRect((float)((this.columns - 1) * this.cellHeight + 2 + this.offsetX), (float)(this.offsetY + 2), (float)(this.columns * this.cellHeight - 2 + this.offsetX), (float)(this.cellHeight + this.offsetY - 2), paint);
      canvas.drawBitmap(this.newButtonBitmap, (Rect)null, new Rect(this.offsetX + 4, this.offsetY + 4, this.cellHeight - 4 + this.offsetX, this.cellHeight + this.offsetY - 4), paint);
      canvas.drawBitmap(this.goalsButtonBitmap, (Rect)null, new Rect(this.columns * this.cellHeight / 2 - this.cellHeight / 2 + 4 + this.offsetX, this.offsetY + 4, this.columns * this.cellHeight / 2 + this.cellHeight / 2 - 4 + this.offsetX, this.cellHeight + this.offsetY - 4), paint);
      canvas.drawBitmap(this.backButtonBitmap, (Rect)null, new Rect((this.columns - 1) * this.cellHeight + 4 + this.offsetX, this.offsetY + 4, this.columns * this.cellHeight - 4 + this.offsetX, this.cellHeight + this.offsetY - 4), paint);
      paint.setColor(Color.YELLOW);
      paint.setStyle(Paint.Style.FILL);
      paint.setTextSize((float)this.cellHeight * 0.8F);
      Paint.FontMetrics metrics = paint.getFontMetrics();
      // Ascent is negative, so this sum is negative for normal fonts, and (cellHeight -
      // textHeight) / 2 places the baseline so the glyphs sit centred in the toolbar row.
      float textHeight = metrics.ascent + metrics.descent;
      // Right alignment makes each number end 4 px inside the right edge of its box.
      paint.setTextAlign(Paint.Align.RIGHT);
      String text = Integer.toString(this.board.score());
      canvas.drawText(text, (float)((this.columns - 1) * this.cellHeight - 4 + this.offsetX), (float)(this.offsetY + (this.cellHeight - textHeight) / 2.0F), paint);
      if (this.landscapeLayout) {
         text = Integer.toString(this.bestScoreL);
         canvas.drawText(text, (float)(this.columns * this.cellHeight / 2 - this.cellHeight / 2 - 4 + this.offsetX), (float)(this.offsetY + (this.cellHeight - textHeight) / 2.0F), paint);
      } else {
         text = Integer.toString(this.bestScoreP);
         canvas.drawText(text, (float)(this.columns * this.cellHeight / 2 - this.cellHeight / 2 - 4 + this.offsetX), (float)(this.offsetY + (this.cellHeight - textHeight) / 2.0F), paint);
      }

      // The text is twice the toolbar size and centred on the whole surface, drawn over the
      // finished board.
      if (this.board.gameOver) {
         paint.setColor(Color.BLACK);
         paint.setTextSize((float)(this.cellHeight * 2) * 0.8F);
         paint.setTextAlign(Paint.Align.CENTER);
         metrics = paint.getFontMetrics();
         textHeight = metrics.ascent + metrics.descent;
         canvas.drawText("GAME OVER", (float)(this.screenWidth / 2 + this.offsetX), (float)(this.offsetY + ((float)this.screenHeight - textHeight) / 2.0F), paint);
      }

   }

   /**
    * Measured in pixels: a spec of at least 320 x 370 loses the banner height times the display
    * density from the bottom. A smaller spec keeps its full size.
    */
   @Override
   public final void onMeasure(int widthSpec, int heightSpec) {
      int width = View.MeasureSpec.getSize(widthSpec);
      int height = View.MeasureSpec.getSize(heightSpec);
      if (width >= 320 && height >= 370) {
         // leave room for the banner below the board
         this.setMeasuredDimension(width, height - (int)(this.displayMetrics.density * AdBannerSize.BANNER.height));
      } else {
         this.setMeasuredDimension(width, height);
      }

   }

   /**
    * The checks run in order. A finished game consumes any event and restarts. A down press on the
    * first toolbar cell asks for a new game, on the last it undoes, and on the middle one it opens
    * the options menu. Touches below the board, elsewhere in the toolbar or right of the grid are
    * consumed and do nothing. Only a down press inside the grid plays a move.
    */
   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      int action = event.getAction();
      if (this.board.gameOver) {
         // The 3-second pause and the restart run on the thread that delivered the touch; saveGame
         // here can raise the best score from the finished game.
         try {
            Thread.sleep(3000L);
         } catch (InterruptedException e) {
         }

         this.layoutReady = false;
         this.saveGame();
         this.board = new Board(this.rows, this.columns);
         this.layoutReady = true;
         return true;
      } else if (action == MotionEvent.ACTION_DOWN && event.getY() - (float)this.offsetY > 0.0F && event.getY() - (float)this.offsetY < (float)this.cellHeight && event.getX() - (float)this.offsetX < (float)this.cellWidth) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this.host);
         builder.setMessage("Do you really want to start a new game?");
         builder.setIcon(android.R.drawable.ic_dialog_alert);
         // The positive button hands the request to DialogClickListener with code 0; "no" just
         // closes the dialog.
         builder.setPositiveButton(android.R.string.yes, new DialogClickListener(0, this.host));
         builder.setNegativeButton(android.R.string.no, null);
         builder.show();
         return true;
      } else if (action == MotionEvent.ACTION_DOWN && event.getY() - (float)this.offsetY > 0.0F && event.getY() - (float)this.offsetY < (float)this.cellHeight && event.getX() - (float)this.offsetX > (float)((this.columns - 1) * this.cellWidth)) {
         try {
            if (this.soundEnabled == 1) {
               this.soundMedium.start();
            }
         } catch (Exception e) {
         }

         // undo: restore the saved state into the current one
         this.board.current.update(this.board.saved);
         this.invalidate();
         return true;
      } else if (action == MotionEvent.ACTION_DOWN && event.getY() - (float)this.offsetY > 0.0F && event.getY() - (float)this.offsetY < (float)this.cellHeight && event.getX() - (float)this.offsetX > (float)(this.columns * this.cellHeight / 2 - this.cellHeight / 2) && event.getX() - (float)this.offsetX < (float)(this.columns * this.cellHeight / 2 + this.cellHeight / 2)) {
         this.host.openOptionsMenu();
         return true;
      } else if (event.getY() - (float)this.offsetY >= (float)((this.rows + 1) * this.cellHeight)) {
         return true;
      } else if (event.getY() - (float)this.offsetY < (float)this.cellHeight) {
         return true;
      } else if (event.getX() - (float)this.offsetX >= (float)(this.columns * this.cellWidth)) {
         return true;
      } else {
         if (action == MotionEvent.ACTION_DOWN) {
            // The pixel position maps to a cell after subtracting the offsets and the toolbar row:
            // with no offset and cells of 108, a touch at (250, 400) gives column 2 and row (400 -
            // 108) / 108 = 2.
            this.board.current.selection.column = (int)((event.getX() - (float)this.offsetX) / (float)this.cellWidth);
            this.board.current.selection.row = (int)((event.getY() - (float)this.offsetY - (float)this.cellHeight) / (float)this.cellHeight);
            Board touched = this.board;
            BoardState touchedState = touched.current;
            BubbleSprite[][] touchedGrid = touchedState.grid;
            Cell selection = touchedState.selection;
            BubbleSprite bubble = touchedGrid[selection.row][selection.column];
            // Tapping an empty cell changes nothing but still leads to the redraw at the end.
            if (bubble != BubbleSprite.EMPTY) {
               this.gameThread.flip = false;
               Vector group = new Vector();
               // Board.collectGroup gathers cells starting from the touched one into the vector;
               // only its size and contents are used here.
               touched.collectGroup(bubble, selection.row, selection.column, group);
               int groupSize = group.size();
               if (groupSize > 0) {
                  touchedState.removed = new Cell[groupSize];

                  for(int i = 0; i < groupSize; ++i) {
                     touchedState.removed[i] = (Cell) group.elementAt(i);
                  }
               }

               // The group is marked in current.removed and the view redrawn before the grid
               // changes. The 500 ms pause is taken only when the flashing setting is 1.
               this.animating = true;
               this.invalidate();

               try {
                  if (this.animationEnabled == 1) {
                     Thread.sleep(500L);
                  }
               } catch (InterruptedException e) {
               }

               Board game = this.board;
               BoardState current = game.current;
               Cell[] removed = current.removed;
               BubbleSprite[][] grid = current.grid;
               int removedCount = removed.length;
               int outcome;
               // A group of exactly one cell is left in place: nothing is saved, scored or moved,
               // and outcome 0 plays no sound.
               if (1 != removedCount) {
                  // The snapshot is taken before any cell changes, which is what makes undo
                  // possible.
                  game.saved.update(current);
                  int cleared = 0;

                  for(int i = 0; i < removedCount; ++i) {
                     Cell cell = current.removed[i];
                     BubbleSprite[] cellRow = grid[cell.row];
                     // Only cells that are still filled are counted, so a cell listed twice adds
                     // nothing more.
                     if (cellRow[cell.column] != BubbleSprite.EMPTY) {
                        ++cleared;
                        cellRow[cell.column] = BubbleSprite.EMPTY;
                     }
                  }

                  ScoreCounter score = current.score;
                  // Clearing n bubbles adds (n - 1) * n: 2 bubbles give 2 points, and 5 bubbles
                  // give 20.
                  score.value = (cleared - 1) * cleared + score.value;

                  // let the bubbles above each cleared cell fall down
                  for(int i = 0; i < removedCount; ++i) {
                     Cell cell = current.removed[i];
                     int gap = 0;

                     // Walking up from the cleared row, each filled cell moves down by the number
                     // of empties seen so far, and the top gap cells are then blanked. Rows 0 to 3
                     // of [A, empty, B, cleared] become [empty, empty, A, B]. A column already
                     // packed this way is left unchanged, so several cleared cells in one column
                     // are safe.
                     for(int row = cell.row; row >= 0; --row) {
                        BubbleSprite above = grid[row][cell.column];
                        if (BubbleSprite.EMPTY != above) {
                           grid[row + gap][cell.column] = above;
                        } else {
                           ++gap;
                        }
                     }

                     for(int row = 0; row < gap; ++row) {
                        grid[row][cell.column] = BubbleSprite.EMPTY;
                     }
                  }

                  // Outcome selects the sound later: 1 for a plain removal, 2 when a column was
                  // closed, 3 when the game ended.
                  outcome = 1;

                  // an empty column is closed by shifting the columns on its left to the right
                  for(int column = 0; column < grid[0].length; ++column) {
                     // Only the bottom row is tested. This relies on the fall pass having run
                     // first, so that an empty bottom cell stands for an empty column. Empty
                     // columns gather on the left, so one with an empty left neighbour has nothing
                     // to close.
                     if (BubbleSprite.EMPTY == grid[grid.length - 1][column] && column > 0 && BubbleSprite.EMPTY != grid[grid.length - 1][column - 1]) {
                        // Copying runs from column - 1 down to 0, so each column is copied before
                        // it is overwritten. Columns [X, Y, empty, Z] closing at index 2 become
                        // [X, X, Y, Z], and column 0 is then handed to Board.columnCleaner.
                        for(int shifted = column - 1; shifted >= 0; --shifted) {
                           for(int row = 0; row < grid.length; ++row) {
                              grid[row][shifted + 1] = grid[row][shifted];
                           }
                        }

                        Board.columnCleaner.clear(0, current);
                        outcome = 2;
                     }
                  }

                  // Cleared so that the next tap starts without a stale marked group.
                  current.removed = null;

                  // the game is over when no two equal bubbles touch
                  boolean movesLeft = false;
                  // Looking only down and right still checks every pair of touching cells once;
                  // the first equal pair found ends the search.
                  search:
                  for(int row = 0; row < grid.length; ++row) {
                     for(int column = 0; column < grid[0].length; ++column) {
                        BubbleSprite candidate = grid[row][column];
                        if (BubbleSprite.EMPTY != candidate) {
                           if (row + 1 < grid.length && candidate == grid[row + 1][column]) {
                              movesLeft = true;
                              break search;
                           }

                           if (column + 1 < grid[0].length && candidate == grid[row][column + 1]) {
                              movesLeft = true;
                              break search;
                           }
                        }
                     }
                  }

                  if (!movesLeft) {
                     // Once gameOver is set, the next touch anywhere ends this board.
                     game.gameOver = true;
                  }

                  // Game over outranks any earlier outcome, so only the large sound plays.
                  if (game.gameOver) {
                     outcome = 3;
                  }
               } else {
                  current.removed = null;
                  outcome = 0;
               }

               if (this.soundEnabled == 1) {
                  switch(outcome) {
                  case 0:
                  default:
                     break;
                  case 1:
                     try {
                        this.soundSmall.start();
                     } catch (Exception e) {
                     }
                     break;
                  case 2:
                     try {
                        this.soundMedium.start();
                     } catch (Exception e) {
                     }
                     break;
                  case 3:
                     try {
                        this.soundLarge.start();
                     } catch (Exception e) {
                     }
                  }
               }

               // flip is cleared both before the move and after it is finished.
               this.gameThread.flip = false;
            }
         }

         this.invalidate();
         return true;
      }
   }

   /**
    * Puts the status-bar offset on the top in portrait and on the left in landscape, and sizes the
    * play area to what remains. A 1080x2400 portrait surface with a 63 px bar gives offsetY 63 and
    * screenHeight 2337. The grid is rebuilt only when that size differs from the stored one.
    */
   @Override
   public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      boolean sizeChanged = false;
      this.layoutReady = false;
      int barHeight = this.statusBarHeight;
      if (height > width) {
         this.offsetX = 0;
         this.offsetY = barHeight;
         if (this.screenWidth != width || this.screenHeight != height - barHeight) {
            sizeChanged = true;
         }
      } else {
         this.offsetX = barHeight;
         this.offsetY = 0;
         if (this.screenWidth != width - barHeight || this.screenHeight != height) {
            sizeChanged = true;
         }
      }

      this.screenWidth = width;
      this.screenHeight = height;
      if (height > width) {
         this.screenHeight = height - this.offsetY;
      } else {
         this.screenWidth = width - this.offsetX;
      }

      if (sizeChanged) {
         this.loadGame();
      }

      this.layoutReady = true;
   }

   @Override
   public final void surfaceCreated(SurfaceHolder holder) {
      // A RenderThread that was stopped in surfaceDestroyed cannot be started again, because a
      // Java Thread can be started only once, so a new one is built for the new surface.
      if (this.gameThread.running == 2) {
         this.gameThread = new RenderThread(this, this);
         this.gameThread.start();
      } else {
         this.gameThread.start();
      }
   }

   @Override
   public final void surfaceDestroyed(SurfaceHolder holder) {
      boolean waiting = true;
      // Setting running to 2 marks the thread as stopped. The join is retried after every
      // interruption until the thread has finished, so this method returns only after the thread
      // has ended.
      this.gameThread.running = 2;

      while(waiting) {
         try {
            this.gameThread.join();
            waiting = false;
         } catch (InterruptedException e) {
         }
      }

   }
}
