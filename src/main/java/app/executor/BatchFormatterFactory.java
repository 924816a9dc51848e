/*
 * Factory that supplies a new EventBatchFormatter on each create call.
 */
package app.executor;

import app.common.factory.Factory;

public final class BatchFormatterFactory implements Factory {
    @Override
    public final Object create() {
        return new EventBatchFormatter();
    }
}
