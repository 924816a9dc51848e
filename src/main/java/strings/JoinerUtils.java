/*
 * Appends one item to a given StringJoiner, inserting the delimiter as needed.
 */
package strings;

import java.util.StringJoiner;

public final class JoinerUtils {
    public static void addItem(StringJoiner joiner, String item) {
        joiner.add(item);
    }
}
