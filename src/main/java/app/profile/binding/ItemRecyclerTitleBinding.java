/*
 * Holds a title text and a RecyclerView inside a ConstraintLayout root. The views are supplied to
 * the constructor, and getRoot returns the root.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerTitleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The arguments are title, root, RecyclerView, an order that differs from the field
     * declarations. Each one is stored as passed.
     */
    public ItemRecyclerTitleBinding(
            @NonNull AppCompatTextView titleText1,
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText1;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
