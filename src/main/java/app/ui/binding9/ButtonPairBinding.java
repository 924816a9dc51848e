/*
 * Holds the two buttons of a button row together with their ConstraintLayout root, so callers
 * reach them as fields. getRoot returns that root.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

public final class ButtonPairBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton secondButton;

  @NonNull
  public final CommonButton firstButton;

  /**
   * Arguments bind by position, and secondButton comes before firstButton, so swapping them at a
   * call site swaps the two fields.
   */
  public ButtonPairBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CommonButton secondButton, @NonNull final CommonButton firstButton) {
    this.rootView = rootView;
    this.secondButton = secondButton;
    this.firstButton = firstButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
