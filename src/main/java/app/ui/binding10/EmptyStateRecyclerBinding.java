/*
 * Keeps a ConstraintLayout root, a CommonEmptyErrorView and a RecyclerView as final fields, each
 * fixed once by the constructor, and exposes the root through getRoot.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class EmptyStateRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Assigns each argument to the matching field with no run-time null check; the annotations
     * only document the expectation.
     */
    public EmptyStateRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyErrorView emptyErrorView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyErrorView = emptyErrorView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

}
