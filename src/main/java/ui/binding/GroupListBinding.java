package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose root holds one group list view.
 */
public final class GroupListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final QMUIGroupListView groupList;

    /**
     * Both views are stored as given; the annotations declare them non-null but nothing checks.
     */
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
}
