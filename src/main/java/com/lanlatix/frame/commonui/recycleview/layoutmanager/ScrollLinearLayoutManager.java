/*
 * A LinearLayoutManager whose smooth scrolls run at a fixed per-pixel speed and end with the
 * target item centered. Each smoothScrollToPosition builds a fresh ScrollSmoothScroller that reads
 * direction and speed back from the enclosing manager.
 */
package com.lanlatix.frame.commonui.recycleview.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLinearLayoutManager extends LinearLayoutManager {
    // 滑动速度
    public float scrollSpeedFactor = 0.001f;

    public ScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    /**
     * An inner, not static, class, so each scroller reads the current scrollSpeedFactor and scroll
     * vector of its own manager.
     */
    public final class ScrollSmoothScroller extends LinearSmoothScroller {

        public ScrollSmoothScroller(Context context) {
            super(context);
        }

        @Nullable
        @Override
        public final PointF computeScrollVectorForPosition(int targetPosition) {
            return ScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return ScrollLinearLayoutManager.this.scrollSpeedFactor;
        }

        @Override
        public final int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        // Aligns the center of the view with the center of the box.
        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Box 0..800 and view 700..900 give 400 - 800 = -400, pulling the view back 400 px.
            return boxStart + (boxEnd - boxStart)/2 - (viewStart + (viewEnd - viewStart )/2);
        }
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        ScrollSmoothScroller centerScroller = new ScrollSmoothScroller(recyclerView.getContext());
        centerScroller.setTargetPosition(position);
        // Unlike the base version this does not call super, so only the new scroller is started.
        startSmoothScroll(centerScroller);
    }
}
