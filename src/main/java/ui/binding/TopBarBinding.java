/*
 * Binds a screen layout of a top bar and an empty or error view under a ConstraintLayout root.
 * inflate builds the tree and passes the root to bind, which finds both children by id; getRoot
 * returns that root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

import androidx.viewbinding.ViewBinding;

public final class TopBarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CommonTopBar topBar;
    @NonNull
    public final CommonEmptyErrorView emptyView;

    public TopBarBinding(@NonNull ConstraintLayout root,
                         @NonNull CommonTopBar topBar,
                         @NonNull CommonEmptyErrorView emptyView) {
        this.root = root;
        this.topBar = topBar;
        this.emptyView = emptyView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static TopBarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the root stays detached without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopBarBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; addView below attaches when asked, and
        // then parent must not be null.
        View root = inflater.inflate(com.lanlatix.weparty.userprotect.R.layout.activity_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views of layout activity_report, found by their ids. */
    @NonNull
    public static TopBarBinding bind(@NonNull View rootView) {
        // topBar comes from top_bar and emptyView from view_error; a missing id gives null, and a
        // view of another class there throws ClassCastException.
        return new TopBarBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.top_bar),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.view_error));
    }
}
