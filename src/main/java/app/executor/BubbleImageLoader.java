/*
 * Factory returning the shared CreationExtras.Singleton instance, not a new object, on each call.
 */
package app.executor;

import app.common.extras.CreationExtras;
import app.common.factory.Factory;

public final class BubbleImageLoader implements Factory {
    @Override
    public final Object create() {
        return CreationExtras.Singleton.instance;
    }
}
