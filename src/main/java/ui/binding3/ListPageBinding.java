/*
 * Holds typed, final references to the views of a list page: a root ConstraintLayout, a title,
 * content and bottom layouts, top and bottom dividers, a RecyclerView and an empty-state text. All
 * of them are supplied through the constructor. getRoot hands back the root layout so ViewBinding
 * consumers can attach the page.
 */
package ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final View topDivider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final View bottomDivider;

    /**
     * Stores each view exactly as passed, with no checks, so callers must supply non-null views
     * taken from the same inflated hierarchy. The fields are final and cannot be repointed later.
     */
    public ListPageBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull AppCompatTextView titleView, @NonNull ConstraintLayout contentLayout,
                           @NonNull ConstraintLayout bottomLayout, @NonNull View topDivider,
                           @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView emptyText,
                           @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.topDivider = topDivider;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * ViewBinding contract: returns the outermost view, here the rootLayout given to the
     * constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
