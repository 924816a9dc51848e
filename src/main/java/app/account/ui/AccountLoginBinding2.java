/*
 * Gives typed, direct access to the views of R.layout.activity_email_google_login. The inflate
 * overloads create that tree and pass its root to bind; callers that already hold an inflated root
 * call bind directly. bind finds five children by id in a fixed order and wraps one of them in a
 * nested LoginMethodsBinding before the constructor stores them. The fields are final and set
 * once, so an instance stays tied to the one view tree it was built from, and getRoot returns the
 * ConstraintLayout at its top.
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
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.account.login.component.AccountInputLayout;

public final class AccountLoginBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AccountInputLayout phoneInput;

  @NonNull
  public final AccountInputLayout passwordInput;

  /**
   * Holds the nested binding built from the layout_login_way child, not that child view itself.
   */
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

  @NonNull
  public static AccountLoginBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root comes back detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLoginBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so a given parent only supplies
    // layout params. Attaching is done by addView below, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_email_google_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.activity_email_google_login by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static AccountLoginBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw while id still holds the
    // id that failed. For example, if email_code is absent, id equals R.id.email_code when the
    // block is left.
    missingId: {
      id = R.id.confirm_button;
      // titleText is filled from the id confirm_button. Field names and ids differ throughout this
      // method, so match each field to the id set in its own step.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.email_code;
      AccountInputLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.ev_email_input;
      AccountInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.layout_login_way;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // The nested binding is built only after layout_login_way has been found, so a missing
      // footer reports layout_login_way and not one of its inner ids.
      LoginMethodsBinding footer = LoginMethodsBinding.bind(footerView);

      id = R.id.tv_input_prompt;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every lookup succeeded.
      return new AccountLoginBinding2((ConstraintLayout) rootView, titleText, phoneInput, passwordInput, footer, hintText);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
