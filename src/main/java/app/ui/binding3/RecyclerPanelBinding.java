/*
 * Holds a ConstraintLayout panel with a RecyclerView, two AppCompatTextViews and two plain Views,
 * all supplied by the caller; getRoot returns the panel root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View headerView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View footerView;

    @NonNull
    public final AppCompatTextView countText;

    /**
     * Two pairs share a type: headerView and footerView are both View, and titleText and countText
     * are both AppCompatTextView. Passing either pair in the wrong order compiles and swaps the
     * views, so the argument order is the only guard.
     */
    public RecyclerPanelBinding(@NonNull ConstraintLayout rootView,
                                @NonNull View headerView,
                                @NonNull RecyclerView recyclerList,
                                @NonNull AppCompatTextView titleText,
                                @NonNull View footerView,
                                @NonNull AppCompatTextView countText) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.footerView = footerView;
        this.countText = countText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
