/*
 * Joiner renders items as "(one of: a, b)"; with no items it gives "(one of: )".
 */
package strings;

import java.util.StringJoiner;

public final class OneOfJoiner {
    public static StringJoiner createJoiner() {
        return new StringJoiner(", ", "(one of: ", ")");
    }
}
