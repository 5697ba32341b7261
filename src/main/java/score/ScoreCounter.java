/*
 * Holds one mutable score, which BoardState.update copies from one state to another.
 */
package score;

public final class ScoreCounter {
    public int value;
}
