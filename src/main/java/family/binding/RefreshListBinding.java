/*
 * Binds activity_family_join_apply: a RecyclerView, an empty-or-error view and a
 * SmartRefreshLayout, under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * looks up all three children and builds the binding only if none is missing.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from apply_list.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final CommonEmptyErrorView emptyView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView listView, @NonNull CommonEmptyErrorView emptyView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.listView = listView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The family join applications page (activity_family_join_apply). */
    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent may be null here and is used only for layout params; addView below needs it
        // non-null when attachToParent is true.
        View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.activity_family_join_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        RecyclerView listView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.apply_list);
        CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.empty_view);
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.refresh_layout);
        // A single combined check follows all three lookups, so the message names the layout, not
        // the missing id.
        if (listView == null || emptyView == null || refreshLayout == null) {
            throw new NullPointerException("Missing required view in activity_family_join_apply");
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new RefreshListBinding((ConstraintLayout) rootView, listView, emptyView, refreshLayout);
    }
}
