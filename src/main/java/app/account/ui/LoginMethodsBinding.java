/*
 * Binds a layout of four image buttons under a root ConstraintLayout. It has no inflate method:
 * callers pass an already inflated view to bind, as VideoCallBinding.bind does with its
 * layout_login_way child.
 */
package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.account.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginMethodsBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView facebookButton;
    @NonNull
    public final AppCompatImageView googleButton;
    @NonNull
    public final AppCompatImageView phoneButton;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView twitterButton;

    public LoginMethodsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView facebookButton, @NonNull AppCompatImageView googleButton, @NonNull AppCompatImageView twitterButton, @NonNull AppCompatImageView phoneButton) {
        this.rootView = rootView;
        this.facebookButton = facebookButton;
        this.googleButton = googleButton;
        this.twitterButton = twitterButton;
        this.phoneButton = phoneButton;
    }

    /**
     * Looks up fb_login, google_login, iv_login_email and phone_login with nested checks; each is
     * reached only if the one before was found. i is reassigned before every lookup, so when a
     * check fails it still holds the id that failed.
     */
    @NonNull
    public static LoginMethodsBinding bind(@NonNull View view) {
        int i = R.id.fb_login;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.google_login;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = R.id.iv_login_email;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView3 != null) {
                    i = R.id.phone_login;
                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView4 != null) {
                        // The four views go to the constructor in lookup order; the root cast
                        // throws ClassCastException if the root is not a ConstraintLayout.
                        return new LoginMethodsBinding((ConstraintLayout) view, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4);
                    }
                }
            }
        }
        // Example: if google_login is null, i equals R.id.google_login and its resource name ends
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
