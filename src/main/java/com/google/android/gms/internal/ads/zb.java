package com.google.android.gms.internal.ads;

import java.util.Random;
import java.util.Vector;

import model.BubbleSprite;
import model.Cell;

import random.RandomProvider;

import state.BoardState;

/**
 * The game board: n is the current state, o the copy that undo restores, m is set once no move is
 * left.
 */
public final class zb {
    public static final ColumnCleaner p = new ColumnCleaner();
    public final BoardState n;
    public final BoardState o;
    public boolean m;

    // Fills a rows x columns board at random from the five colours.
    public zb(int rows, int columns) {
        n = new BoardState(rows, columns);
        o = new BoardState(rows, columns);
        Random random = new RandomProvider().getImpl();
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                n.grid[row][column] = BubbleSprite.COLORS[random.nextInt(BubbleSprite.COLORS.length)];
            }
        }
        o.update(n);
    }

    // The current score.
    public final int a() {
        return n.score.value;
    }

    // Adds to group a Cell for every cell of this colour joined to (row, column) by edges, each once.
    public final void e(BubbleSprite colour, int row, int column, Vector group) {
        BubbleSprite[][] grid = n.grid;
        if (row < 0 || column < 0 || row >= grid.length || column >= grid[row].length || grid[row][column] != colour) {
            return;
        }
        for (Object member : group) {
            Cell cell = (Cell) member;
            if (cell.row == row && cell.column == column) {
                return;
            }
        }
        group.add(new Cell(row, column));
        e(colour, row - 1, column, group);
        e(colour, row + 1, column, group);
        e(colour, row, column - 1, group);
        e(colour, row, column + 1, group);
    }

    public static final class ColumnCleaner {
        // Empties the column of the state's grid.
        public final void a(int column, BoardState state) {
            for (BubbleSprite[] row : state.grid) {
                row[column] = BubbleSprite.EMPTY;
            }
        }
    }
}
