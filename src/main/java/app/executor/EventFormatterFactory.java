/*
 * Factory that creates a new DimenUtil instance on each create call.
 */
package app.executor;

import app.common.factory.Factory;

public final class EventFormatterFactory implements Factory {
    @Override
    public final Object create() {
        return new DimenUtil();
    }
}
