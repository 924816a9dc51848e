package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.account.login.component.AccountInputLayout;

import ViewBindings.ViewBinding;

/**
 * This binding's root is a LinearLayoutCompat, not a ConstraintLayout. It holds phone and email
 * inputs together with title, hint and footer text.
 */
public final class RegisterFormBinding implements ViewBinding {
    @NonNull
    public final AccountInputLayout emailInput;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final AccountInputLayout phoneInput;
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final CommonTopBar topBar;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The phone input comes before the email input in the arguments.
     */
    public RegisterFormBinding(@NonNull LinearLayoutCompat rootView, @NonNull AccountInputLayout phoneInput, @NonNull AccountInputLayout emailInput, @NonNull AppCompatTextView titleText, @NonNull CommonTopBar topBar, @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.titleText = titleText;
        this.topBar = topBar;
        this.hintText = hintText;
        this.footerText = footerText;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
