/*
 * Holds two SmartRefreshLayout views and a RecyclerView, with refreshLayout returned as the
 * binding's root.
 */
package view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * This has the same type as refreshLayout, so the constructor cannot tell the two apart;
     * passing them swapped makes getRoot return this one instead.
     */
    @NonNull
    public final SmartRefreshLayout innerRefreshLayout;

    @NonNull
    public final RecyclerView listView;

    public RefreshListBinding(
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull SmartRefreshLayout innerRefreshLayout,
            @NonNull RecyclerView listView) {
        this.refreshLayout = refreshLayout;
        this.innerRefreshLayout = innerRefreshLayout;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return refreshLayout;
    }

}
