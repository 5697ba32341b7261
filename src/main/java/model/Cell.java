/*
 * A mutable row and column pair; collectGroup compares cells field by field, not with equals.
 */
package model;

public final class Cell {
    public int row;
    public int column;

    public Cell() {
    }

    public Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
