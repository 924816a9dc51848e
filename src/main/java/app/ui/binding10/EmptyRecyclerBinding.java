/*
 * Pairs a RecyclerView with a CommonEmptyErrorView under one ConstraintLayout root, so code can
 * reach the list and the empty or error view through fixed fields. All references are set once in
 * the constructor and never change.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class EmptyRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    @NonNull
    public final RecyclerView recyclerView;

    public EmptyRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyErrorView emptyErrorView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyErrorView = emptyErrorView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final @NonNull View getRoot() {
        // Returns the top layout, not either child.
        return rootView;
    }

}
