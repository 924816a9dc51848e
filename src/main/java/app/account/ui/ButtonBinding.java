package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

import ViewBindings.ViewBinding;

/**
 * Binding for a layout whose only child is one button.
 */
public final class ButtonBinding implements ViewBinding {
    @NonNull
    public final CommonButton button;
    @NonNull
    public final ConstraintLayout rootView;

    public ButtonBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton button) {
        this.rootView = rootView;
        this.button = button;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
