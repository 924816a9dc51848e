package util.crash;

/**
 * The type an event callback expects its event to be.
 */
public interface ReflectionTarget {
}
