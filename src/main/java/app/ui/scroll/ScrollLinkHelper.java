/*
 * Couples a scrollable view to vertical offsets supplied from outside. It reports whether the
 * content can still move up or down, translates the root, header or footer views, and replays
 * animated values as real scrolls. tryScroll seeds lastOffset and returns this as the listener
 * only when the view can move that way. Each onAnimationUpdate then scrolls by the change since
 * the previous value.
 */
package app.ui.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class ScrollLinkHelper implements ValueAnimator.AnimatorUpdateListener {

    public View scrollView;
    public View headerView;
    public View footerView;
    public final View rootView;
    public final SimpleBoundaryDecider scrollConfig;
    /**
     * Holds the last value applied by onAnimationUpdate, or the dy stored by tryScroll; each delta
     * is measured from it.
     */
    public int lastOffset = 0;
    public boolean upEnabled = true;
    public boolean downEnabled = true;
    public View targetView;

    public ScrollLinkHelper(@androidx.annotation.NonNull View target) {
        scrollConfig = new SimpleBoundaryDecider();
        // Setting this true makes canScrollDown pass the content-not-full allowance to
        // SmartUtil.canLoadMore.
        scrollConfig.mEnableLoadMoreWhenContentNotFull = true;
        this.scrollView = target;
        this.rootView = target;
        this.targetView = target;
    }

    /**
     * Looks for the topmost child under the point by walking children from last to first,
     * descending into ViewPagers and into children that fail the isContentView check; returns fallback
     * when nothing is hit.
     */
    public static View findScrollTarget(View view, PointF point, View fallback) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            PointF offset = new PointF();
            while (count > 0) {
                View child = group.getChildAt(count - 1);
                if (SmartUtil.isTransformedTouchPointInView(group, child, point.x, point.y, offset)) {
                    View result;
                    if (child instanceof ViewPager || !SmartUtil.isContentView(child)) {
                        // point is shifted into the child's coordinates before the recursive call
                        // and shifted back after it, so the caller's PointF is unchanged on
                        // return.
                        point.offset(offset.x, offset.y);
                        result = findScrollTarget(child, point, fallback);
                        point.offset(-offset.x, -offset.y);
                    } else {
                        result = child;
                    }
                    // The first child that is hit ends the search, even if recursing into it
                    // yields fallback.
                    return result;
                }
                count--;
            }
        }
        return fallback;
    }

    /**
     * The enable flag short-circuits before SmartUtil reads the stored action event.
     */
    public final boolean canScrollUp() {
        return upEnabled && SmartUtil.canRefresh(targetView, scrollConfig.mActionEvent);
    }

    public final boolean canScrollDown() {
        return downEnabled && SmartUtil.canLoadMore(targetView, scrollConfig.mActionEvent, scrollConfig.mEnableLoadMoreWhenContentNotFull);
    }

    public final void translateHeaders(int translation, int headerId, int footerId) {
        boolean skipTranslation = false;
        if (headerId != -1) {
            View header = rootView.findViewById(headerId);
            if (header != null) {
                // Example: translation 30 with a found header moves that header by 30 and leaves
                // the root at 0; translation -20 with a found footer moves the footer instead.
                if (translation > 0) {
                    header.setTranslationY((float) translation);
                    skipTranslation = true;
                } else if (header.getTranslationY() > 0) {
                    header.setTranslationY(0f);
                }
            }
        }
        if (footerId != -1) {
            View footer = rootView.findViewById(footerId);
            if (footer != null) {
                if (translation < 0) {
                    footer.setTranslationY((float) translation);
                    skipTranslation = true;
                } else if (footer.getTranslationY() < 0) {
                    footer.setTranslationY(0f);
                }
            }
        }
        // When neither id resolves to a view, or the sign suits neither side, the whole root moves
        // instead. headerView only ever takes values of 0 or more, and footerView only 0 or less.
        if (!skipTranslation) {
            rootView.setTranslationY((float) translation);
        } else {
            rootView.setTranslationY(0f);
        }
        if (headerView != null) {
            headerView.setTranslationY((float) Math.max(0, translation));
        }
        if (footerView != null) {
            footerView.setTranslationY((float) Math.min(0, translation));
        }
    }

    public final ScrollLinkHelper tryScroll(int dy) {
        // dy < 0 needs room to scroll down (direction 1) and dy > 0 needs room to scroll up
        // (direction -1); null means there is nothing to scroll.
        if (scrollView != null && dy != 0 && ((dy < 0 && scrollView.canScrollVertically(1)) || (dy > 0 && scrollView.canScrollVertically(-1)))) {
            lastOffset = dy;
            return this;
        }
        return null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an Integer-valued animator; it sits outside the try, so any other value
        // type throws.
        int val = (int) animation.getAnimatedValue();
        try {
            // Example: lastOffset 10, next value 25 and scaleY 1 give a scroll of 15 pixels; an
            // AbsListView goes through scrollListBy, any other view through scrollBy.
            float scroll = (float) (val - lastOffset) * scrollView.getScaleY();
            if (scrollView instanceof AbsListView) {
                ((AbsListView) scrollView).scrollListBy((int) scroll);
            } else {
                scrollView.scrollBy(0, (int) scroll);
            }
        } catch (Throwable e) {
            // ignore
        }
        // This runs even when the scroll threw, so the next delta is measured from this value.
        lastOffset = val;
    }
}
