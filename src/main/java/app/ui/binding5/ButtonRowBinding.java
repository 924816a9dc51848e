/*
 * Keeps typed references to a button row's root layout, its action button and its icon so callers
 * can reach them without further ID lookups.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;

public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton actionButton;

    @NonNull
    public final AppCompatImageView iconView;

    public ButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton actionButton, @NonNull AppCompatImageView iconView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
