/*
 * Binds a page made of a ConstraintLayout root with a pull-to-refresh container, a RecyclerView
 * and an empty or error view. The inflate overloads go through the three-argument form, which
 * inflates without attaching, attaches if asked and calls bind. bind finds the three children by
 * id and throws if any is missing, then constructs the binding.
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

public final class RecyclerRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CommonEmptyErrorView emptyView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView comes before emptyView and refreshLayout here, which differs from the field
     * order, so positional calls must follow this list.
     */
    public RecyclerRefreshBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull CommonEmptyErrorView emptyView,
            @NonNull SmartRefreshLayout refreshLayout
    ) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** The layout of the family contribution page (activity_my_contribute_score). */
    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the page root as the return value for bind. attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.activity_my_contribute_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerRefreshBinding bind(@NonNull View rootView) {
        // The type of each result is inferred from its variable, so a view of another type under
        // the id throws ClassCastException instead of yielding null.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.recyclerView);
        CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.empty_view);
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.refresh_layout);
        if (recyclerView == null || emptyView == null || refreshLayout == null) {
            // The message uses the root's own id. A root without an id makes getResourceName throw
            // Resources.NotFoundException instead of this NullPointerException.
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        return new RecyclerRefreshBinding((ConstraintLayout) rootView, recyclerView, emptyView, refreshLayout);
    }
}
