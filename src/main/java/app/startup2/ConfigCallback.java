/*
 * Empty ConfigListener; the config fetch task passes a fresh instance to initParams.
 */
package app.startup2;

import app.config.ConfigListener;

public final class ConfigCallback implements ConfigListener {
}
