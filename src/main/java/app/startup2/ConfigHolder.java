/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package app.startup2;

public final class ConfigHolder {
}
