/*
 * Keeps a ConstraintLayout root and the QMUIFloatLayout inside it, so child views can be added to
 * the float layout through the tagLayout field while getRoot supplies the outer container.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public final class FloatLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final QMUIFloatLayout tagLayout;

    public FloatLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIFloatLayout tagLayout) {
        this.rootView = rootView;
        this.tagLayout = tagLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
