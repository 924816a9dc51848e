/*
 * Gives typed access to the views of R.layout.activity_phone_input, including two nested bindings.
 * inflate creates the tree and passes its root to bind. bind looks up nine children in a fixed
 * order and wraps two of them, layout_login_way and login_title, in LoginMethodsBinding and
 * FeedbackBarBinding. It stops at the first missing id with an exception that names it. The
 * resulting instance keeps final references into one view tree, and getRoot returns its
 * ConstraintLayout.
 */
package app.account.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.account.R;

public final class DetailFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  /**
   * Nested binding over the layout_login_way child.
   */
  @NonNull
  public final LoginMethodsBinding footer;

  @NonNull
  public final CommonButton submitButton;

  /**
   * Nested binding over the login_title child, built by FeedbackBarBinding.bind, so that child
   * must itself contain back_ic and feedback.
   */
  @NonNull
  public final FeedbackBarBinding feedbackBar;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final View bottomLine;

  public DetailFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull View divider, @NonNull LoginMethodsBinding footer,
      @NonNull CommonButton submitButton, @NonNull FeedbackBarBinding feedbackBar,
      @NonNull NetworkImageView avatar, @NonNull AppCompatEditText inputEdit,
      @NonNull View bottomLine) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.footer = footer;
    this.submitButton = submitButton;
    this.feedbackBar = feedbackBar;
    this.avatar = avatar;
    this.inputEdit = inputEdit;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. A given parent only shapes layout params, and
    // attachToParent true relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.activity_phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of the phone input layout by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static DetailFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every step sets id before it searches, so the throw below reports the step that failed. A
      // new or reordered step must keep that pairing, or the message will name the wrong id.
      id = R.id.area_code;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.area_code_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_login_way;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      LoginMethodsBinding footer = LoginMethodsBinding.bind(footerView);

      id = R.id.login_button;
      CommonButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.login_title;
      View feedbackBarView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBarView == null) {
        break missingId;
      }
      // If login_title exists but lacks back_ic or feedback, the exception thrown inside
      // FeedbackBarBinding.bind names that inner id and leaves this method. The message then
      // points into the nested bar, not at login_title.
      FeedbackBarBinding feedbackBar = FeedbackBarBinding.bind(feedbackBarView);

      id = R.id.national_flag;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      AppCompatEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.phone_layout_bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and runs only after all nine lookups and both
      // nested binds have succeeded.
      return new DetailFormBinding((ConstraintLayout) rootView, titleText, contentLayout, divider,
          footer, submitButton, feedbackBar, avatar, inputEdit, bottomLine);
    }
    // Reached only by a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
