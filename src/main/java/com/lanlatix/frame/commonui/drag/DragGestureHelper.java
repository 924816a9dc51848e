/*
 * When run, calls BaseDragView.restoreLocation on the drag view given at construction.
 */
package com.lanlatix.frame.commonui.drag;

public final class DragGestureHelper implements Runnable {
    public final BaseDragView dragView;

    public DragGestureHelper(BaseDragView view) {
        dragView = view;
    }

    @Override
    public final void run() {
        BaseDragView.restoreLocation(dragView);
    }
}
