package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.account.login.component.PasswordInputLayout;

/**
 * Holds the password setup screen. Its root is a LinearLayoutCompat, so getRoot returns that
 * rather than a ConstraintLayout. Both password and confirmation fields use PasswordInputLayout.
 */
public final class PasswordSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final PasswordInputLayout passwordInput;

  @NonNull
  public final PasswordInputLayout confirmInput;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * The parameter order must match exactly. The two PasswordInputLayout arguments share a type, so
   * swapping them still compiles.
   */
  public PasswordSetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleText, @NonNull PasswordInputLayout passwordInput,
      @NonNull PasswordInputLayout confirmInput, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView hintText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.topBar = topBar;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
