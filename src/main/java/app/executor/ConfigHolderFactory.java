/*
 * Factory that returns the current MonitorState.httpService value, read at each create call.
 */
package app.executor;

import app.common.factory.Factory;
import app.monitor.MonitorState;

public final class ConfigHolderFactory implements Factory {
    @Override
    public final Object create() {
        return MonitorState.httpService;
    }
}
