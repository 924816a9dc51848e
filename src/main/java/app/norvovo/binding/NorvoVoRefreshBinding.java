/*
 * Holds typed references for a list screen: a RecyclerView, an empty/error view and a refresh
 * layout under a ConstraintLayout root, all supplied through the constructor.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class NorvoVoRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonEmptyErrorView emptyView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The fields are assigned in a different order from the parameters, which has no effect
     * because each assignment is independent; only the argument positions matter to callers.
     */
    public NorvoVoRefreshBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, @NonNull CommonEmptyErrorView emptyView, @NonNull SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
