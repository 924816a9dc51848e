package com.lanlatix.frame.network;

/**
 * A listener for the socket notifies of one uri (its tag). A notify's data is parsed into T (the
 * type argument the listener is declared with), then passed to send when offer accepts it.
 */
public interface Sendable<T> {

    /**
     * The notify uri this listener is registered under.
     */
    String getTag();

    /**
     * Whether this listener takes the parsed data.
     */
    boolean offer(T data);

    /**
     * Handles accepted data; by default hands it to onNotify.
     */
    default void send(T data) {
        onNotify(data);
    }

    default void onNotify(T data) {
    }
}
