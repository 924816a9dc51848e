/*
 * Gives typed access to the views of R.layout.fragment_email_password, which has a
 * LinearLayoutCompat at its root. inflate creates the tree and passes the root to bind. bind
 * resolves five children in a fixed order: a text view, two PasswordInputLayout fields, a top bar
 * and a hint text. It throws on the first one absent with the failing id in the message. The
 * instance keeps final references to that one tree.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.account.login.component.PasswordInputLayout;

public final class PasswordSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bound to the child with id pwd1.
   */
  @NonNull
  public final PasswordInputLayout passwordInput;

  /**
   * Bound to the child with id pwd2; the two inputs share a type, so only the id tells them apart.
   */
  @NonNull
  public final PasswordInputLayout confirmInput;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView hintText;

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

  @NonNull
  public static PasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with a null parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach; addView does that afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_email_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.fragment_email_password by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static PasswordSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleText is filled from the id confirm_button, so go by the id in each step when matching
      // fields to layout views.
      id = R.id.confirm_button;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // pwd1 is searched before pwd2; if both are missing, the message names pwd1.
      id = R.id.pwd1;
      PasswordInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.pwd2;
      PasswordInputLayout confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd_point_1;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, not ConstraintLayout, so a root of any other type
      // throws ClassCastException.
      return new PasswordSetBinding((LinearLayoutCompat) rootView, titleText, passwordInput, confirmInput, topBar, hintText);
    }
    // id names the step whose lookup returned null; getResourceName gives it a readable form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
