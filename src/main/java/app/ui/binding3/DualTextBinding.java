/*
 * Gives typed access to a ConstraintLayout row that holds an icon and two text views, all passed
 * in by the caller. The instance does no lookup or inflation of its own; getRoot exposes the root
 * so it can be attached to a parent.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.text.WenextTextView;

public final class DualTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final WenextTextView primaryText;

    @NonNull
    public final WenextTextView secondaryText;

    /**
     * The two WenextTextView arguments share a type, so swapping primaryText and secondaryText
     * still compiles.
     */
    public DualTextBinding(@NonNull ConstraintLayout rootView,
                           @NonNull AppCompatImageView iconImage,
                           @NonNull WenextTextView primaryText,
                           @NonNull WenextTextView secondaryText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
