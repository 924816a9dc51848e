/*
 * Extends SimpleQueue with requestFusion, which takes an int mode and returns an int.
 */
package app.rx.flow;

public interface FusedSubscriber<T> extends SimpleQueue<T> {
    int requestFusion(int mode);
}
