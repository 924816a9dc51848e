/*
 * Binds a row layout of an icon and a text label inside a ConstraintLayout root. inflate builds
 * the tree and forwards its root to bind, which finds both children by id; getRoot returns the
 * root that was bound.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView label;

    /**
     * The third argument, subtitle, is stored as label.
     */
    public IconLabelBinding(@NonNull ConstraintLayout root,
                            @NonNull AppCompatImageView icon,
                            @NonNull AppCompatTextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.label = subtitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static IconLabelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, leaving the root unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconLabelBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView below does so only when asked, and then parent
        // must not be null.
        View root = inflater.inflate(com.lanlatix.weparty.userprotect.R.layout.layout_im_limit_level_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views of layout layout_im_limit_level_item, found by their ids. */
    @NonNull
    public static IconLabelBinding bind(@NonNull View rootView) {
        // icon comes from iv_choice and label from tv_level; a view of the wrong class or a root
        // that is not a ConstraintLayout throws ClassCastException, and a missing id gives null.
        return new IconLabelBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.iv_choice),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.tv_level));
    }
}
