package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.account.login.component.AccountInputLayout;
import com.lanlatix.weparty.account.login.component.PasswordInputLayout;

import ViewBindings.ViewBinding;

/**
 * Holds the email login screen views. The email and password fields use custom input layouts.
 */
public final class AccountLoginBinding implements ViewBinding {
    @NonNull
    public final AccountInputLayout emailInput;
    @NonNull
    public final AppCompatTextView forgotPasswordButton;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final PasswordInputLayout passwordInput;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView signupLink;
    @NonNull
    public final CommonTopBar topBar;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The constructor argument order differs from the field order. titleText comes second and
     * topBar fourth, so callers must follow the signature.
     */
    public AccountLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull AccountInputLayout emailInput, @NonNull PasswordInputLayout passwordInput, @NonNull CommonTopBar topBar, @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView forgotPasswordButton, @NonNull AppCompatTextView signupLink) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.topBar = topBar;
        this.hintText = hintText;
        this.forgotPasswordButton = forgotPasswordButton;
        this.signupLink = signupLink;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
