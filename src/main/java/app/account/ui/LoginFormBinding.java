/*
 * Binds the activity_phone_login layout: five children of a root ConstraintLayout, two of them
 * include blocks wrapped in nested bindings. inflate builds the tree and hands the root to bind.
 * bind walks forget_password, layout_password_input, login_button, login_title and phone in that
 * order. The include roots go through PasswordFieldBinding.bind and FeedbackBarBinding.bind before
 * later lookups run.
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

import com.lanlatix.frame.commonui.widget.CommonButton;

import androidx.viewbinding.ViewBinding;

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
     * Arguments follow bind's lookup order rather than the field order.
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

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; the addView below does it when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.activity_phone_login by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Holds the id under test so the throw after the block can name the view that was missing.
    int id;
    missingId: {
      id = R.id.forget_password;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.layout_password_input;
      // Checked as a plain View first; the nested bind then resolves its inner children. An
      // exception from that call passes straight out of this method.
      View inputLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutView == null) {
        break missingId;
      }
      PasswordFieldBinding inputLayout = PasswordFieldBinding.bind(inputLayoutView);

      id = R.id.login_button;
      CommonButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_title;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      FeedbackBarBinding header = FeedbackBarBinding.bind(headerView);

      id = R.id.phone;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new LoginFormBinding((ConstraintLayout) rootView, subtitle, inputLayout, loginButton, header, hint);
    }
    // Example: if login_title is absent, the earlier three lookups succeeded and id is login_title
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
