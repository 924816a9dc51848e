/*
 * Factory returning the config field of the ConfigHolder singleton, read fresh each time create
 * runs.
 */
package app.executor;

import app.common.factory.Factory;
import app.config.ConfigHolder;

public final class ConfigProviderFactory implements Factory {
    @Override
    public final Object create() {
        return ConfigHolder.Singleton.instance.config;
    }
}
