/*
 * Binds the fragment_email_binding layout, whose root is a LinearLayoutCompat, to two account
 * input fields, three text views and a top bar. inflate builds the tree and passes the root to
 * bind. bind looks up ail_code, ail_layout, next_button, top_bar, tv_input_tip_1 and
 * tv_input_tip_2 in that order and constructs the binding only if all six are present.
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

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.account.login.component.AccountInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayoutCompat, not a ConstraintLayout as in most bindings here.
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
     * Arguments follow the lookup order in bind.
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

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached. The addView below attaches on request, and then parent must be non-null
    // or it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_email_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.fragment_email_binding by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    // Stays at the last id tried, so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.ail_code;
      // The two AccountInputLayout lookups come first; if ail_code fails, no other id is tried.
      AccountInputLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.ail_layout;
      AccountInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.next_button;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_input_tip_1;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_input_tip_2;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new RegisterFormBinding((LinearLayoutCompat) rootView, phoneInput, emailInput, titleText, topBar, hintText, footerText);
    }
    // Example: with tv_input_tip_2 absent and the rest present, id is tv_input_tip_2 and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
