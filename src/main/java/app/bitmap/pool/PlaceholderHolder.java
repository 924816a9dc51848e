/*
 * Empty final class with no members, state or behavior.
 */
package app.bitmap.pool;

public final class PlaceholderHolder
{
}
