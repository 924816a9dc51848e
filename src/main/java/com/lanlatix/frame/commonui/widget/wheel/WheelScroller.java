/*
 * Turns a wheel's pixel scroll offset into a selected item index, clamping the offset on
 * non-cyclic wheels and wrapping it on cyclic ones. applyScrollDelta moves the offset, recomputes
 * the index through getCurrentItem and notifies onChangedListener only when the index changes.
 * snapToItem starts a 400 ms Scroller animation toward the nearest whole-item offset and marks
 * isSnapping. All three methods read itemHeight and the item count from the shared wheelView.
 */
package com.lanlatix.frame.commonui.widget.wheel;

import android.content.Context;
import android.view.VelocityTracker;
import android.widget.Scroller;

/**
 * 拖动滚动与吸附逻辑。记录选中项并通知监听。
 */
public final class WheelScroller extends Scroller {

    public VelocityTracker velocityTracker;
    public float flingVelocity;
    public final WheelView wheelView;

    /**
     * Starts at -1, so the first change reported by applyScrollDelta has oldIndex -1.
     */
    public int selectedIndex = -1;
    public int scrollOffset;
    public OnWheelChangedListener onChangedListener;
    public boolean isSnapping;

    public WheelScroller(Context context, WheelView wheelView) {
        super(context);
        this.wheelView = wheelView;
    }

    public final int getCurrentItem() {
        int itemh = wheelView.itemHeight;
        int itemcount = wheelView.getItemSize();

        if (itemcount == 0) {
            return -1;
        }

        int currentItem;
        // Rounds to the nearest item in both directions, since Java division truncates toward
        // zero; with itemh 40, offset 50 gives (20+50)/40 = 1 and offset -50 gives (-50-20)/40 =
        // -1.
        if (scrollOffset < 0) {
            currentItem = (scrollOffset - itemh / 2) / itemh;
        } else {
            currentItem = (itemh / 2 + scrollOffset) / itemh;
        }

        currentItem %= itemcount;

        // Java's % keeps the sign, so negative results wrap into range; with 5 items, -1 becomes
        // 4.
        if (currentItem < 0) {
            currentItem += itemcount;
        }
        return currentItem;
    }

    public final void snapToItem() {
        int wh = wheelView.itemHeight;
        int s = scrollOffset;
        int r = scrollOffset % wh;

        // Remainder below half an item scrolls back to the lower multiple, otherwise forward to
        // the next one; with height 40, offset 90 moves -10 to 80 and offset 110 moves +10 to 120.
        // A remainder of 0 starts nothing.
        if (r > 0 && r < wh / 2) {
            isSnapping = true;
            startScroll(0, s, 0, -r, 400);
            wheelView.invalidate();
        } else if (r >= wh / 2) {
            isSnapping = true;
            startScroll(0, s, 0, wh -r, 400);
            wheelView.invalidate();
        } else if (r < 0 && r > -wh / 2) {
            isSnapping = true;
            startScroll(0, s, 0, -r, 400);
            wheelView.invalidate();
        } else if (r <= -wh / 2) {
            isSnapping = true;
            startScroll(0, s, 0, -wh - r, 400);
            wheelView.invalidate();
        }
    }

    public final void applyScrollDelta(int delta) {
        scrollOffset += delta;
        WheelView wv = wheelView;
        // Non-cyclic wheels keep the offset between item 0 and the last item; cyclic wheels are
        // left unbounded and wrap in getCurrentItem.
        if (!wv.cyclic) {
            int limit = (wv.getItemSize() - 1) * wv.itemHeight;
            if (scrollOffset < 0) {
                scrollOffset = 0;
            } else if (scrollOffset > limit) {
                scrollOffset = limit;
            }
        }
        // 计算变化
        int oldIndex = selectedIndex;
        int newIndex = getCurrentItem();
        if (oldIndex != newIndex) {
            selectedIndex = newIndex;
            if (onChangedListener != null) onChangedListener.onChanged(wv, oldIndex, newIndex);
        }
    }
}
