/*
 * Combines the fused queue contract with Subscription and adds no further methods.
 */
package app.rx.flow;

import reactive.streams.Subscription;

public interface FusedConditionalSubscriber<T> extends FusedSubscriber<T>, Subscription {
}
