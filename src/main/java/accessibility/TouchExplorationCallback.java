/*
 * Receives the new touch-exploration state as a boolean when notified.
 */
package accessibility;

public interface TouchExplorationCallback {

    void onTouchExplorationStateChanged(boolean isTouchExplorationEnabled);

}
