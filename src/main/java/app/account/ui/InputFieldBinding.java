package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout input row: an edit field between a left and right icon, plus a label.
 * Each field is final and set once by the constructor.
 */
public final class InputFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView label;

  public InputFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText inputEdit, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
