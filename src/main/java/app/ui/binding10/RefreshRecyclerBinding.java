/*
 * Holds a RecyclerView and a SmartRefreshLayout under a ConstraintLayout root as final fields set
 * once by the constructor; getRoot returns the ConstraintLayout, not the refresh layout.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Only assigns; there is no view lookup and no run-time null check.
     */
    public RefreshRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

}
