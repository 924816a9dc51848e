/*
 * Holds a left and a right RecyclerView, each paired with an image view, plus two divider views.
 * All are set once and read through public final fields, and getRoot returns the enclosing
 * ConstraintLayout.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final RecyclerView leftList;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final RecyclerView rightList;

    @NonNull
    public final View topDivider;

    /**
     * Parameters come in same-typed pairs (images, then lists, then dividers), so each pair can be
     * swapped silently. The left one of each pair comes first, and topDivider comes before
     * bottomDivider.
     */
    public DualListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView leftImage,
            @NonNull AppCompatImageView rightImage, @NonNull RecyclerView leftList,
            @NonNull RecyclerView rightList, @NonNull View topDivider,
            @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.leftImage = leftImage;
        this.leftList = leftList;
        this.rightImage = rightImage;
        this.rightList = rightList;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
