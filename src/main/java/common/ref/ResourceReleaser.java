/*
 * Single-method callback receiving a value of type T.
 */
package common.ref;

public interface ResourceReleaser<T> {
    void accept(T resource);
}
