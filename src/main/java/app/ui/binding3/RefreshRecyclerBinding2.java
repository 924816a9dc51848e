/*
 * Binds a layout whose root is itself a pull-to-refresh layout that holds a recycler list, and
 * exposes both through typed fields.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshRecyclerBinding2 implements ViewBinding {
    @NonNull public final SmartRefreshLayout root;
    @NonNull public final SmartRefreshLayout secondRefresh;
    @NonNull public final RecyclerView list;
    public RefreshRecyclerBinding2(@NonNull SmartRefreshLayout root,
            @NonNull SmartRefreshLayout secondRefresh, @NonNull RecyclerView list) {
        this.root = root;
        this.secondRefresh = secondRefresh;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Binds the recent room list layout (fragment_recent_room_list): the refresh layout is the
     * root, the list its child.
     */
    @NonNull
    public static RefreshRecyclerBinding2 bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a root of another class fails with
        // ClassCastException before the list is searched.
        SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;
        // The androidx helper searches the root's children and their descendants, not the root
        // itself.
        RecyclerView list = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.rv_room_list);
        if (list == null) {
            // This message uses a literal id name rather than a resource lookup.
            throw new NullPointerException("Missing required view with ID: rv_room_list");
        }
        // The same refresh layout fills both root and secondRefresh, so both fields refer to one
        // view and a change through either shows in the other.
        return new RefreshRecyclerBinding2(refresh, refresh, list);
    }
}
