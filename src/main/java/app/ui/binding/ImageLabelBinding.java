/*
 * Wraps one row made of a ConstraintLayout root, an ImageView and an AppCompatTextView. bind looks
 * up the two children from an existing view, while the constructor stores whatever it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageLabelBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView iconView;
    @androidx.annotation.NonNull
    public final AppCompatTextView labelText;

    public ImageLabelBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView iconView,
            @androidx.annotation.NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    /** Binds one choice row (commonui layout item_choice). */
    @androidx.annotation.NonNull
    public static ImageLabelBinding bind(@androidx.annotation.NonNull View root) {
        // findViewById checks root itself and all its descendants, so a view anywhere below root
        // with this id is accepted.
        ImageView iconView = root.findViewById(com.lanlatix.frame.commonui.R.id.iv_choice);
        AppCompatTextView labelText = root.findViewById(com.lanlatix.frame.commonui.R.id.tv_choice);
        // Both lookups run before this check, and the message does not say which id was absent.
        if (iconView == null || labelText == null) {
            throw new NullPointerException("Missing required view in item_choice");
        }
        // This cast throws ClassCastException if root is not a ConstraintLayout.
        return new ImageLabelBinding((ConstraintLayout) root, iconView, labelText);
    }

}
