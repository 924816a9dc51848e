package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

import ViewBindings.ViewBinding;

/**
 * Holds the views of a login form. The header and inputLayout fields are nested bindings for
 * included layouts.
 */
public final class LoginFormBinding implements ViewBinding {
    @NonNull
    public final FeedbackBarBinding header;
    @NonNull
    public final AppCompatTextView hint;
    @NonNull
    public final PasswordFieldBinding inputLayout;
    @NonNull
    public final CommonButton loginButton;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * The parameter order differs from the field order, so arguments must be passed by position as
     * declared.
     */
    public LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView subtitle, @NonNull PasswordFieldBinding inputLayout, @NonNull CommonButton loginButton, @NonNull FeedbackBarBinding header, @NonNull AppCompatTextView hint) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.inputLayout = inputLayout;
        this.loginButton = loginButton;
        this.header = header;
        this.hint = hint;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
