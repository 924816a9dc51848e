/*
 * ConfigProvider whose volatile target lets a value set on one thread be seen by getConfig on
 * another.
 */
package app.executor;

import app.config3.ConfigProvider;
import app.config3.HandlerConfig;

public final class ObservableHolder implements ConfigProvider {
    @Override
    public final HandlerConfig getConfig() {
        return this.target;
    }

    public volatile HandlerConfig target;
}
