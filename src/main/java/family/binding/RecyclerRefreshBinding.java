package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Wraps a list inside a smart refresh layout with an empty or error view beside it; all three are
 * non-null once constructed.
 */
public final class RecyclerRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The recycler view comes second here, though it is declared last; callers must follow this
     * parameter order.
     */
    public RecyclerRefreshBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull CommonEmptyErrorView emptyErrorView,
            @NonNull SmartRefreshLayout refreshLayout
    ) {
        this.rootLayout = rootLayout;
        this.emptyErrorView = emptyErrorView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
