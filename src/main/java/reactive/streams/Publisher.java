/*
 * Source side of a stream; a consumer attaches through subscribe.
 */
package reactive.streams;

public interface Publisher<T> {

    void subscribe(Subscriber<? super T> subscriber);
}
