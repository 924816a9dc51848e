/*
 * Immutable pair of a boolean flag and a string value, both fixed at construction.
 */
package app.account.cloud;

public final class BoolStringPair {
    public final boolean enabled;
    public final String value;

    public BoolStringPair(boolean enabled, String value) {
        this.enabled = enabled;
        this.value = value;
    }
}
