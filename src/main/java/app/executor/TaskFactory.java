/*
 * Factory returning a newly constructed CloseableImage on every create call.
 */
package app.executor;

import app.common.factory.Factory;

public final class TaskFactory implements Factory {
    @Override
    public final Object create() {
        return new CloseableImage();
    }
}
