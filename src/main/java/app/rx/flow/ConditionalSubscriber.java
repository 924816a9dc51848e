/*
 * Adds tryOnNext to Subscriber, which returns a boolean for each value.
 */
package app.rx.flow;

import reactive.streams.Subscriber;

public interface ConditionalSubscriber<T> extends Subscriber<T> {
    boolean tryOnNext(T value);
}
