/*
 * Throws AssertionFailed, with no message, when the given condition is false.
 */
package app.util3;

import jxl.common.AssertionFailed;

public final class Assertions {

    public static void requireTrue(boolean condition) {
        if (!condition) {
            throw new AssertionFailed();
        }
    }

}
