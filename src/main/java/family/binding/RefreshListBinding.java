package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds a refresh layout, a list and an empty-or-error view under one root.
 */
public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The views are stored without checks; the caller must pass them from the same inflated
     * layout.
     */
    public RefreshListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView listView, @NonNull CommonEmptyErrorView emptyErrorView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.listView = listView;
        this.emptyErrorView = emptyErrorView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
