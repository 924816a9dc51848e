/*
 * Pairs a ConstraintLayout root with one RecyclerView. Both are set through the constructor, and
 * getRoot returns the root.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerOnlyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public ItemRecyclerOnlyBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
