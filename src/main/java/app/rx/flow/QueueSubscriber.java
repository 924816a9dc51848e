/*
 * Extends SimpleQueue as a marker and declares no methods of its own.
 */
package app.rx.flow;

public interface QueueSubscriber<T> extends SimpleQueue<T> {
}
