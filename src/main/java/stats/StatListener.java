package stats;

/**
 * Callbacks that receive one event object.
 */
public interface StatListener {

    interface EventCallback {
        void invoke(Object event);
    }
}
