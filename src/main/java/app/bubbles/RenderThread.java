/*
 * Redraws the game surface in a loop, aiming for one frame every 60 ms, until running no longer
 * equals 1. Each frame locks the canvas and, under the surface holder lock, draws the board if
 * layoutReady is set. Each removed cell is then drawn when animation is enabled, and flip toggles
 * once per frame while removed cells exist. As a result those cells alternate between their sprite
 * and a placeholder. The canvas is posted in finally, and the thread sleeps for whatever remains
 * of the 60 ms budget.
 */
package app.bubbles;

import android.graphics.Canvas;
import android.graphics.Paint;

import model.BubbleSprite;
import model.Cell;

public final class RenderThread extends Thread {
    /**
     * game supplies the surface and the model; view supplies the geometry, paint and animation
     * flag.
     */
    public final GameView game;
    public final GameView view;
    public boolean flip;
    /**
     * The loop continues only while this equals 1; any other value ends the thread after the
     * current frame.
     */
    public int running = 1;
    public long nextFrameTime;

    public RenderThread(GameView view, GameView game) {
        this.flip = false;
        this.view = view;
        this.game = game;
    }

    @Override
    public final void run() {
        Canvas canvas;
        GameView view;
        while (this.running == 1) {
            // The deadline is set before drawing so that the sleep below subtracts the draw time.
            // A 20 ms frame then sleeps 40 ms.
            this.nextFrameTime = System.currentTimeMillis() + 60;

            canvas = null;
            try {
                canvas = this.game.surfaceHolder.lockCanvas();
                synchronized (this.game.surfaceHolder) {
                    view = this.game;
                    if (view.layoutReady) {
                        view.drawBoard(canvas);
                        Cell[] cells = this.game.board.current.removed;
                        if (cells != null) {
                            int length = cells.length;
                            for (int i = 0; i < length; i++) {
                                Cell cell = this.game.board.current.removed[i];
                                if (this.view.animationEnabled == 1) this.drawCell(canvas, cell);
                            }
                            this.flip = !this.flip;
                        }
                    }
                }
            } catch (Exception ignored) {
            } finally {
                if (canvas != null) this.game.surfaceHolder.unlockCanvasAndPost(canvas);
            }

            // This is negative when drawing overran the deadline. Clamping it to zero starts the
            // next frame immediately.
            long delta = this.nextFrameTime - System.currentTimeMillis();
            try { Thread.sleep(Math.max(0L, delta)); } catch (InterruptedException ignored) {}
        }
    }

    // Alternate frames draw the cell's own sprite or the placeholder sprite
    public final void drawCell(Canvas canvas, Cell cell) {
        int cellHeight = this.view.cellHeight;
        int cellWidth = this.view.cellWidth;
        int offsetX = this.view.offsetX;
        int offsetY = this.view.offsetY;
        Paint paint = this.view.paint;
        if (this.flip) {
            BubbleSprite[][] array = this.game.board.current.grid;
            int row = cell.row;
            BubbleSprite[] bubble = array[row];
            int column = cell.column;
            // The row is shifted down by one, the same as in the placeholder branch.
            bubble[column].draw(canvas, row + 1, column, cellHeight, cellWidth, offsetX, offsetY, paint);
        } else {
            BubbleSprite.placeholder.draw(canvas, cell.row + 1, cell.column, cellHeight, cellWidth, offsetX, offsetY, paint);
        }
    }
}
