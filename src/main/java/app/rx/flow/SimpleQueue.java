/*
 * Minimal queue contract: offer, poll (which may throw), isEmpty and clear.
 */
package app.rx.flow;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T value);

    T poll() throws Throwable;
}
