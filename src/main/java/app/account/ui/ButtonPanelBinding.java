package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

import ViewBindings.ViewBinding;

/**
 * The header is a PasswordFieldBinding and the body is a FeedbackBarBinding. Both are nested
 * bindings.
 */
public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    public final FeedbackBarBinding body;
    @NonNull
    public final CommonButton button;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final PasswordFieldBinding header;

    public ButtonPanelBinding(@NonNull ConstraintLayout rootView, @NonNull PasswordFieldBinding header, @NonNull FeedbackBarBinding body, @NonNull CommonButton button) {
        this.rootView = rootView;
        this.header = header;
        this.body = body;
        this.button = button;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
