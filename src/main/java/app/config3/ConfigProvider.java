/*
 * Declares a single accessor through which callers obtain handler configuration.
 */
package app.config3;

public interface ConfigProvider {
    HandlerConfig getConfig();
}
