/*
 * Links a zoom gesture detector to the zoom state it drives, and averages pointer coordinates.
 */
package ui.zoom;

public final class ZoomController {

    public final ZoomGestureDetector gesture;
    public ZoomState state;

    /**
     * Mean of the first num values, e.g. {10, 30} with 2 gives 20; 0 when num is not positive.
     */
    public static float averageOf(float[] values, int num) {
        float avg = 0;
        for (int i = 0; i < num; i++) {
            avg += values[i];
        }
        return num > 0 ? avg / num : 0;
    }

    public ZoomController(ZoomGestureDetector gesture) {
        this.gesture = gesture;
        this.state = null;
        gesture.controller = this;
    }
}
