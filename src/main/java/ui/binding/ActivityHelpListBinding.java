/*
 * Holds typed references to the views of the help list screen layout: the root constraint layout,
 * a refresh layout, a recycler view and a top bar. Callers either inflate the layout through
 * inflate, which creates the view tree and then passes its root to bind, or call bind on a root
 * that is already inflated; bind looks each child up by id and hands all of them to the
 * constructor.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHelpListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonTopBar topBar;

    public ActivityHelpListBinding(@NonNull ConstraintLayout rootView,
        @NonNull SmartRefreshLayout refreshLayout,
        @NonNull RecyclerView recyclerView,
        @NonNull CommonTopBar topBar
    ) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpListBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it; attaching always
        // happens afterwards through addView, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(com.lanlatix.weparty.userprotect.R.layout.activity_help_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views of layout activity_help_list, found by their ids. */
    @NonNull
    public static ActivityHelpListBinding bind(@NonNull View rootView) {
        return new ActivityHelpListBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.refresh_layout),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.rv_help_list),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.top_bar));
    }
}
