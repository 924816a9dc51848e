/*
 * Lazily creates one shared tracker using double-checked locking; the volatile field makes the
 * finished instance visible to other threads.
 */
package app.battery2;

public final class BatteryTracker {


    public static volatile BatteryTracker instance;

    public static BatteryTracker getInstance() {
        if (instance == null) {
            synchronized (BatteryTracker.class) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                if (instance == null) {
                    instance = new BatteryTracker();
                }
            }
        }
        return instance;
    }


}
