package callbacks;

/**
 * The type parameter is not used; results arrive as an int code and an untyped object.
 */
public interface ResultCallback<T> {
    void onResult(int i, Object obj);
}
