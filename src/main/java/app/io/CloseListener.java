/*
 * Receives the stream event when a stream ends normally or with an error.
 */
package app.io;

import app.stream.StreamEvent;

public interface CloseListener {
    void onClosed(final StreamEvent closeResult);
    void onError(final StreamEvent closeResult);
}
