/*
 * Pairs a SmartRefreshLayout with a RecyclerView under one ConstraintLayout root and exposes both,
 * so callers can wire refresh handling and list contents separately.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The list comes before the refresh layout here, the reverse of the field order; because the
     * types differ, a swap would not compile.
     */
    public RefreshListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
                              @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
