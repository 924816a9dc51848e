/*
 * Holds one mutable expiry value that callers read and write directly.
 */
package app.model.holder;

public final class ExpiryHolder {
    public long expiresAt;
}
