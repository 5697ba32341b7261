package app.bubbles;

import java.util.Random;
import java.util.Vector;

import model.BubbleSprite;
import model.Cell;

import random.RandomProvider;

import state.BoardState;

/**
 * The game board: current is the state in play, saved the copy that undo restores, gameOver is set
 * once no move is left.
 */
public final class Board {
    public static final ColumnCleaner columnCleaner = new ColumnCleaner();
    public final BoardState current;
    public final BoardState saved;
    public boolean gameOver;

    // Fills a rows x columns board at random from the five colours.
    public Board(int rows, int columns) {
        current = new BoardState(rows, columns);
        saved = new BoardState(rows, columns);
        Random random = new RandomProvider().getImpl();
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                current.grid[row][column] = BubbleSprite.COLORS[random.nextInt(BubbleSprite.COLORS.length)];
            }
        }
        saved.update(current);
    }

    // The current score.
    public final int score() {
        return current.score.value;
    }

    // Adds to group a Cell for every cell of this colour joined to (row, column) by edges, each once.
    public final void collectGroup(BubbleSprite colour, int row, int column, Vector group) {
        BubbleSprite[][] grid = current.grid;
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
        collectGroup(colour, row - 1, column, group);
        collectGroup(colour, row + 1, column, group);
        collectGroup(colour, row, column - 1, group);
        collectGroup(colour, row, column + 1, group);
    }

    public static final class ColumnCleaner {
        // Empties the column of the state's grid.
        public final void clear(int column, BoardState state) {
            for (BubbleSprite[] row : state.grid) {
                row[column] = BubbleSprite.EMPTY;
            }
        }
    }
}
