package callbacks;

/**
 * Results arrive as an int code and an untyped object.
 */
public interface ResultCallback {
    void onResult(int i, Object obj);
}
