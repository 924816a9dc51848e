/*
 * Factory producing a fresh EventSender each time create is called.
 */
package app.executor;

import app.common.factory.Factory;

public final class EventSenderFactory implements Factory {
    @Override
    public final Object create() {
        return new EventSender();
    }
}
