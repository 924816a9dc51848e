/*
 * Pairs a root ConstraintLayout with the CommonEmptyErrorView inside it. The constructor only
 * stores both views, and getRoot hands back the root layout so callers can attach or show the
 * whole block.
 */
package app.ui.binding13;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class EmptyErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  /**
   * initialize.
   *
   * @param rootLayout RootLayout
   * @param emptyErrorView CommonEmptyErrorView
   */
  public EmptyErrorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootLayout=rootLayout;
    this.emptyErrorView=emptyErrorView;
  }

  /**
   * get root view.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
