/*
 * Binds the activity_email_login layout to typed, non-null fields. Either inflate overload
 * inflates the layout, optionally attaches it, and passes the root to bind. bind finds seven
 * children by id in a fixed order and builds the binding only if all are found; otherwise it
 * throws, naming the first absent id. getRoot returns the same root that was bound.
 */
package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.account.R;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.account.login.component.AccountInputLayout;
import com.lanlatix.weparty.account.login.component.PasswordInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * All eight fields are final and set once in the constructor, so the binding keeps pointing at the
 * same views.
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
     * Parameter order matches the order in which bind looks the views up.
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

  @NonNull
  public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach; with no parent the inflater has nothing to
    // build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; the addView below
    // does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.activity_email_login, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.activity_email_login by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static AccountLoginBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this block, skipping the return and falling through to the
    // throw.
    missingId: {
      id = R.id.confirm_button;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ev_email_input;
      AccountInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.layout_password_input;
      PasswordInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_account_prompt;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      AppCompatTextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.tv_login_prompt;
      AppCompatTextView signupLink = ViewBindings.findChildViewById(rootView, id);
      if (signupLink == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new AccountLoginBinding((ConstraintLayout) rootView, titleText, emailInput, passwordInput, topBar, hintText, forgotPasswordButton, signupLink);
    }
    // Example: if every lookup before tv_forget_pwd succeeds and that one fails, id still holds
    // tv_forget_pwd, so the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
