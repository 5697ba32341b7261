// Stand-in for the precondition helpers of Google's libraries.
package common;

import java.util.Objects;

public final class Checks {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
