package ui.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.lanlatix.frame.image.view.zoomable.ZoomableDraweeView;

public final class ZoomState implements TransformListener {

    public final ZoomController gesture;

    public ZoomableDraweeView view;

    public boolean isAnimating;

    public final RectF viewBounds;
    public final RectF contentBounds;
    public final Matrix matrix;
    public final float[] matrixValues;

    public final RectF transformedBounds;

    public final Matrix startMatrix;

    /**
     * Registers itself as the controller's state, so move handling in the detector finds it. The
     * view stays null until it is assigned.
     */
    public ZoomState(ZoomController gesture) {
        this.gesture = gesture;

        view = null;

        isAnimating = false;

        viewBounds = new RectF();
        contentBounds = new RectF();
        transformedBounds = new RectF();
        startMatrix = new Matrix();        matrix = new Matrix();
        new Matrix();
        // Nine entries, because Matrix.getValues writes a 3x3 matrix.
        matrixValues = new float[9];

        this.gesture.state = this;
    }
}
