/*
 * Consumer callbacks: the subscription handle, each item, an error, completion.
 */
package reactive.streams;

public interface Subscriber<T> {

    void onSubscribe(Subscription s);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}
