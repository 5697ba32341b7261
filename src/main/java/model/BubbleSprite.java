package model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The board's sprites. index is what saveGame stores; GameView sets each bitmap, and EMPTY has
 * none, so it draws nothing.
 */
public enum BubbleSprite {
    BUBBLE_2, BUBBLE_3, BUBBLE_1, BUBBLE_5, BUBBLE_6, EMPTY, BUBBLE_7;

    // The five colours a board is filled from; a stored index 0 to 4 selects one of them.
    public static final BubbleSprite[] COLORS = {BUBBLE_2, BUBBLE_3, BUBBLE_1, BUBBLE_5, BUBBLE_6};
    // The frame that alternates with a flashing bubble.
    public static final BubbleSprite placeholder = BUBBLE_7;

    public final int index = ordinal();
    public Bitmap bitmap;

    // Draws the bitmap into the cell at (row, column); row 0 is the top bar.
    public final void draw(Canvas canvas, int row, int column, int cellHeight, int cellWidth, int offsetX, int offsetY, Paint paint) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(column * cellWidth + offsetX, row * cellHeight + offsetY,
                    (column + 1) * cellWidth + offsetX, (row + 1) * cellHeight + offsetY), paint);
        }
    }
}
