package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Holds a form screen. footer and feedbackBar are nested bindings, so their views live one level
 * down. Several arguments share a type (View, ConstraintLayout), so argument order matters for
 * correctness.
 */
public final class DetailFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LoginMethodsBinding footer;

  @NonNull
  public final CommonButton submitButton;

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
}
