// Stand-in for the small library helper that random.RandomProvider calls to check a value.
package checks;

public final class NullChecks {
    // Throws a NullPointerException naming the expression when value is null.
    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
