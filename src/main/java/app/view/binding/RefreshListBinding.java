/*
 * Bundles the views of a pull-to-refresh list layout: a constraint-layout root, the refresh
 * container and the recycler view, giving callers typed access without lookups.
 */
package app.view.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Unlike ListItemBinding, every argument type differs, so a misordered call fails to compile.
     */
    public RefreshListBinding(@NonNull final ConstraintLayout rootLayout,
        @NonNull final RecyclerView recyclerView, @NonNull final SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the outer layout as the screen's view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
