/*
 * Sets each item's left and right margins: the first item gets edgeSpacing on the left, the last
 * on the right, every other side innerSpacing. Top and bottom offsets add topSpacing and
 * bottomSpacing unless they equal -1.
 */
package recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int edgeSpacing;
    public final int innerSpacing;
    public final int topSpacing;
    public final int bottomSpacing;

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        int left = (position == 0) ? edgeSpacing : innerSpacing;
        // Pre-decrement turns count into the last index: 5 items give 4; a single item gets
        // edgeSpacing on both sides.
        int right = (position == --count) ? edgeSpacing : innerSpacing;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Vertical margins are forced to 0 on every call.
        lp.setMargins(left, 0, right, 0);
        view.setLayoutParams(lp);
        super.getItemOffsets(outRect, view, parent, state);
        // -1 turns off the extra top or bottom offset.
        if (topSpacing != -1) {
            outRect.top += topSpacing;
        }
        if (bottomSpacing != -1) {
            outRect.bottom += bottomSpacing;
        }
    }

    public SpaceItemDecoration(int edgeSpacing, int innerSpacing, int topSpacing, int bottomSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.innerSpacing = innerSpacing;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

}
