/*
 * Binds a layout whose ConstraintLayout root holds a single group list view. inflate creates the
 * tree and passes its root to bind, which finds the list by id; getRoot returns the bound root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import androidx.viewbinding.ViewBinding;

public final class GroupListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final QMUIGroupListView groupList;

    public GroupListBinding(@NonNull ConstraintLayout root,
                            @NonNull QMUIGroupListView groupList) {
        this.root = root;
        this.groupList = groupList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static GroupListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupListBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; addView below attaches the
        // root and needs parent non-null.
        View root = inflater.inflate(com.lanlatix.weparty.userprotect.R.layout.fragment_select_report_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views of layout fragment_select_report_type, found by their ids. */
    @NonNull
    public static GroupListBinding bind(@NonNull View rootView) {
        // groupList comes from reportTypeListView; a missing id leaves it null, and a root that is
        // not a ConstraintLayout makes the cast throw.
        return new GroupListBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.reportTypeListView));
    }
}
