/*
 * Turns one- and two-finger touch input into a pan-and-zoom matrix on the controller's ZoomState.
 * NowYChange receives each MotionEvent: down and up events capture up to two pointers as new start
 * positions, move events update current positions and rebuild the matrix from the start matrix,
 * and cancel drops all pointers. endDrag stores the live matrix as the new start, so each gesture
 * segment builds on the last. The detector reaches its state only through controller, which
 * ZoomController's constructor sets.
 */
package ui.zoom;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.lanlatix.frame.image.view.zoomable.ZoomableDraweeView;
import com.lanlatix.frame.util.AppManager;

import applog.Logger;

public final class ZoomGestureDetector {
    public ZoomController controller;

    public boolean isTransforming;
    public PendingResetRunnable pendingReset;

    /**
     * An id of -1 marks an empty slot, which move events skip because findPointerIndex finds no
     * pointer with it.
     */
    public final int[] pointerIds = new int[MAX_NUM_POINTERS];
    public final float[] startX = new float[MAX_NUM_POINTERS];
    public final float[] startY = new float[MAX_NUM_POINTERS];
    public final float[] currentX = new float[MAX_NUM_POINTERS];
    public final float[] currentY = new float[MAX_NUM_POINTERS];
    public final float touchSlop;
    public final float scaleThresholdValue;
    public float scaleThreshold;
    public int pointerCount;
    /**
     * Bound to the looper of the thread that constructs the detector.
     */
    public final Handler handler = new Handler();
    private static final int MAX_NUM_POINTERS = 2;
    public boolean hasMoved;
    {
        // Instance initializers run in textual order, so the pointer arrays above already exist
        // when resetPointers fills pointerIds. AppManager.context must be set before any detector
        // is built.
        resetPointers();
        ViewConfiguration configuration = ViewConfiguration.get(AppManager.context);
        touchSlop = (float) configuration.getScaledTouchSlop();
        // 100 dp in pixels, e.g. 300 at density 3.
        scaleThresholdValue = AppManager.context.getResources().getDisplayMetrics().density * 100;
    }

    public void NowYChange(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                final boolean wasTransforming = isTransforming;
                // Must come before resetPointers, which clears isTransforming without storing the
                // matrix; in the other order the next move would jump back to the old start.
                endDrag();
                resetPointers();
                for (int i = 0; i < MAX_NUM_POINTERS; i++) {
                    int pointerIndex = pointerForIndex(i, event);
                    if (pointerIndex == -1) {
                        break;
                    }
                    pointerIds[i] = event.getPointerId(pointerIndex);
                    startX[i] = currentX[i] = event.getX(pointerIndex);
                    startY[i] = currentY[i] = event.getY(pointerIndex);
                    pointerCount++;
                }
                // A transform in progress resumes only while a finger remains, e.g. lifting one of
                // two fingers keeps panning with the other without a jump.
                if (wasTransforming && pointerCount > 0) startDrag();
                break;

            case MotionEvent.ACTION_MOVE: {
                // Positions are matched by pointer id, not index, since indices shift as fingers
                // go down and up.
                for (int i = 0; i < MAX_NUM_POINTERS; i++) {
                    final int pointerId = pointerIds[i];
                    final int pointerIndex = event.findPointerIndex(pointerId);
                    if (pointerIndex != -1) {
                        currentX[i] = event.getX(pointerIndex);
                        currentY[i] = event.getY(pointerIndex);
                    }
                }
                if (!isTransforming) startDrag();
                if (!isTransforming || controller == null) break;
                final ZoomState reference = controller.state;
                if (reference == null) break;

                // The matrix is rebuilt from the start matrix on every move, so each step applies
                // the whole change since the segment began rather than adding deltas.
                final Matrix matrix = reference.matrix;
                matrix.set(reference.startMatrix);
                // Pointer data comes through controller.gesture, which is this detector when the
                // controller was built from it.
                final ZoomGestureDetector detector = controller.gesture;
                final int pointerCount = detector.pointerCount;

                final float[] currentX = detector.currentX;
                final float[] currentY = detector.currentY;
                final float[] startX = detector.startX;
                final float[] startY = detector.startY;

                float scaleFactor = 1;
                if (pointerCount >= 2) {
                    final float startReferenceX = startX[1] - startX[0];
                    final float startReferenceY = startY[1] - startY[0];
                    final float currentReferenceX = currentX[1] - currentX[0];
                    final float currentReferenceY = currentY[1] - currentY[0];

                    final float referenceInitial =
                            (float) Math.hypot(startReferenceX, startReferenceY);
                    final float referenceAfter =
                            (float) Math.hypot(currentReferenceX, currentReferenceY);
                    // Ratio of current to start finger distance, e.g. 100 px growing to 150 px
                    // gives 1.5; with one pointer the factor stays 1 and only panning happens.
                    scaleFactor = referenceAfter / referenceInitial;
                }

                final float startCenterX = ZoomController.averageOf(startX, pointerCount);
                final float startCenterY = ZoomController.averageOf(startY, pointerCount);

                matrix.postScale(scaleFactor, scaleFactor, startCenterX, startCenterY);

                matrix.getValues(reference.matrixValues);
                // Zooming out below the original size is undone: a scale of 0.8 is multiplied by
                // 1.25 about the same pivot, giving 1.
                float currentScale = reference.matrixValues[Matrix.MSCALE_X];
                if (currentScale < 1) {
                    float correctionFactor = 1 / currentScale;
                    matrix.postScale(correctionFactor, correctionFactor, startCenterX, startCenterY);
                }

                matrix.postTranslate(
                        ZoomController.averageOf(currentX, pointerCount) - startCenterX,
                        ZoomController.averageOf(currentY, pointerCount) - startCenterY);

                // Keep the content inside the view bounds, centering it when it is smaller.
                final RectF transformedBounds = reference.transformedBounds;
                transformedBounds.set(reference.contentBounds);
                matrix.mapRect(transformedBounds);
                final float left = transformedBounds.left;
                final float width = transformedBounds.width();
                final RectF viewBounds = reference.viewBounds;
                // Narrower content is centred at half the spare width from 0; wider content has
                // left clamped to [spareWidth, 0], e.g. view 1000, content 1500 at left 100 gives
                // 0, at left -700 gives -500.
                final float spareWidth = viewBounds.width() - width;
                final float targetLeft;
                if (spareWidth > 0) {
                    targetLeft = spareWidth / 2;
                } else {
                    targetLeft = Math.min(Math.max(spareWidth, left), 0f);
                }
                final float top = transformedBounds.top;
                final float height = transformedBounds.height();
                final float spareHeight = viewBounds.height() - height;
                final float targetTop;
                if (spareHeight > 0) {
                    targetTop = spareHeight / 2;
                } else {
                    targetTop = Math.min(Math.max(spareHeight, top), 0f);
                }
                final float currentLeft = transformedBounds.left;
                if (targetLeft != currentLeft || targetTop != transformedBounds.top) {
                    matrix.postTranslate(targetLeft - currentLeft, targetTop - transformedBounds.top);
                    // Restart the gesture from the corrected position.
                    final ZoomGestureDetector stateDetector = reference.gesture.gesture;
                    // Ending and restarting stores the corrected matrix and current finger
                    // positions as the new start, so later moves go on from the clamped position
                    // instead of carrying the over-pan.
                    if (stateDetector.isTransforming) {
                        stateDetector.endDrag();
                        for (int i = 0; i < MAX_NUM_POINTERS; i++) {
                            stateDetector.startX[i] = stateDetector.currentX[i];
                            stateDetector.startY[i] = stateDetector.currentY[i];
                        }
                        stateDetector.startDrag();
                    }
                }

                final ZoomableDraweeView view = reference.view;
                if (view != null) {
                    Logger.debug(
                            view.hashCode(), "onTransformChanged: view %x", ZoomableDraweeView.class);
                    if (view.zoomedController != null) {
                        final ZoomState viewState = (ZoomState) view.zoomableController;
                        final Matrix viewMatrix = viewState.matrix;
                        final float[] viewMatrixValues = viewState.matrixValues;
                        viewMatrix.getValues(viewMatrixValues);
                        // Above 1.1 the view switches to its zoomed controller, e.g. 1.2 switches
                        // and 1.05 does not.
                        if (viewMatrixValues[Matrix.MSCALE_X] > 1.1f)
                            view.setControllers(view.zoomedController, null);
                    }
                    view.invalidate();
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:

                // Keeps the matrix reached so far as the start and forgets all pointers.
                endDrag();
                resetPointers();
                break;

            default:
                break;
        }
    }

    public void startDrag() {
        if (!isTransforming) {
            isTransforming = true;
        }
    }

    /**
     * Stores the live matrix as the start matrix; does nothing without an active drag or an
     * attached state.
     */
    public void endDrag() {
        if (isTransforming) {
            isTransforming = false;
            if (controller != null && controller.state != null) {
                controller.state.startMatrix.set(controller.state.matrix);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void resetPointers() {
        isTransforming = false;
        pointerCount = 0;
        for (int i = 0; i < MAX_NUM_POINTERS; i++) {
            pointerIds[i] = -1;
        }
    }

    // Skips the pointer that is going up; returns -1 when there is no such pointer.
    private int pointerForIndex(int pointerIndex, MotionEvent event) {
        // On up events, slots at or after the lifting pointer's index shift by one: with two
        // pointers and index 0 lifting, slot 0 maps to index 1 and slot 1 to 2, giving -1.
        int eventPointerCount = event.getPointerCount();
        final int action = event.getActionMasked();
        final int changedId = event.getActionIndex();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
                && pointerIndex >= changedId) {
            pointerIndex += 1;
        }
        return pointerIndex < eventPointerCount ? pointerIndex : -1;
    }

    public void cancelPendingReset() {
        if (pendingReset != null) {
            handler.removeCallbacks(pendingReset);
            pendingReset = null;
        }
    }
}
