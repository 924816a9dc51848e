/*
 * Binds a refresh layout and a recycler view under a frame layout root, which getRoot returns.
 */
package app.ui.binding62;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final FrameLayout rootView;

    /**
     * The root comes first, then the refresh layout and the list; each field is assigned one to
     * one, so the binding keeps exactly the instances the caller passed.
     */
    public RefreshListBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
