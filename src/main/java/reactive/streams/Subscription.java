/*
 * Link between one subscriber and its source, used to request items or cancel.
 */
package reactive.streams;

public interface Subscription {

    void request(long n);

    void cancel();
}
