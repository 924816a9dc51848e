/*
 * Holds direct references to the views of one layout: a ConstraintLayout root containing a
 * CommonButton and two ConstraintLayout containers. The constructor receives every view, so no
 * lookups happen later.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

public final class ButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final CommonButton button;
  @NonNull
  public final ConstraintLayout leftLayout;
  @NonNull
  public final ConstraintLayout rightLayout;

  /**
   * The three ConstraintLayout arguments share one type, so a swapped argument still compiles;
   * pass the root first, then the button, then the left and right containers.
   */
  public ButtonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton button,
      @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout) {
    this.rootView = rootView;
    this.button = button;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
