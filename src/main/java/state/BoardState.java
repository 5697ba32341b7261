package state;

import model.BubbleSprite;
import model.Cell;

import score.ScoreCounter;

/**
 * One state of the board: the grid of sprites [row][column], the score, the touched cell and, while
 * a group is flashed and removed, the cells of that group.
 */
public final class BoardState {
    public final BubbleSprite[][] grid;
    public final ScoreCounter score = new ScoreCounter();
    public final Cell selection = new Cell();
    public Cell[] removed;

    public BoardState(int rows, int columns) {
        this.grid = new BubbleSprite[rows][columns];
    }

    // Copies the other state's grid and score into this one.
    public final void update(BoardState other) {
        for (int row = 0; row < grid.length; row++) {
            System.arraycopy(other.grid[row], 0, grid[row], 0, grid[row].length);
        }
        score.value = other.score.value;
    }
}
