/*
 * Combines the fused queue contract with Disposable and adds no members.
 */
package app.rx.flow;

import io.reactivex.rxjava3.disposables.Disposable;

public interface DisposableFusedSubscriber<T> extends FusedSubscriber<T>, Disposable {
}
