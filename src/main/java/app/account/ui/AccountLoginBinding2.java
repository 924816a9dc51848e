package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.account.login.component.AccountInputLayout;

/**
 * Holds one login screen's views. The footer is itself a binding, so its views are reached through
 * footer rather than directly. The phone and password inputs are separate AccountInputLayout
 * instances.
 */
public final class AccountLoginBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AccountInputLayout phoneInput;

  @NonNull
  public final AccountInputLayout passwordInput;

  @NonNull
  public final LoginMethodsBinding footer;

  @NonNull
  public final AppCompatTextView hintText;

  public AccountLoginBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AccountInputLayout phoneInput,
      @NonNull AccountInputLayout passwordInput, @NonNull LoginMethodsBinding footer,
      @NonNull AppCompatTextView hintText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.phoneInput = phoneInput;
    this.passwordInput = passwordInput;
    this.footer = footer;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
