/*
 * Groups a ConstraintLayout root with a hint text, a SquarePinField and a CommonButton so code
 * driving pin entry can reach them from one object. The constructor only stores the references
 * given; it neither inflates nor looks up views, and getRoot returns the root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.pinedittext.SquarePinField;

public final class PinCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView codeHintView;

  @NonNull
  public final SquarePinField pinField;

  @NonNull
  public final CommonButton confirmButton;

  public PinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView codeHintView, @NonNull SquarePinField pinField,
      @NonNull CommonButton confirmButton) {
    this.rootView = rootView;
    this.codeHintView = codeHintView;
    this.pinField = pinField;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
