/*
 * A LinearLayoutManager whose smooth scrolls end with the target item centered rather than at an
 * edge. One CenterSmoothScroller is built per manager and reused, each smoothScrollToPosition
 * retargeting and restarting it.
 */
package com.lanlatix.frame.commonui.recycleview.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public final CenterSmoothScroller centerScroller;

    public static final class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // Aligns the center of the view with the center of the box.
        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Box 0..1000 and view 100..300 give 500 - 200 = 300, moving the view forward 300 px.
            return boxStart + (boxEnd - boxStart)/2 - (viewStart + (viewEnd - viewStart )/2);
        }
    }

    public CenterLayoutManager(Context context) {
        // The one-argument form is fixed to a horizontal, non-reversed layout.
        super(context, RecyclerView.HORIZONTAL, false);
        centerScroller = new CenterSmoothScroller(context);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        centerScroller = new CenterSmoothScroller(context);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        super.smoothScrollToPosition(recyclerView, state, position);
        centerScroller.setTargetPosition(position);
        // super has already started the default scroller; starting the centering one afterwards
        // makes it replace that one.
        startSmoothScroll(centerScroller);
    }
}
