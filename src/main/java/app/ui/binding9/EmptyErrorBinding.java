/*
 * Wraps a single CommonEmptyErrorView in a ConstraintLayout root, so a screen can reach its empty
 * or error view through emptyErrorView. Both references come from the caller.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class EmptyErrorBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public EmptyErrorBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
