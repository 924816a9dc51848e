/*
 * Holds direct references to the two views of an empty or error layout, a ConstraintLayout root
 * and a CommonEmptyErrorView, so callers reach them without looking them up.
 */
package rank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public EmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor, as the ViewBinding root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
