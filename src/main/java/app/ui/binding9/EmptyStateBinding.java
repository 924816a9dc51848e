/*
 * Has the same shape as EmptyErrorBinding but exposes the CommonEmptyErrorView as emptyView. The
 * constructor stores the two references it is given, and getRoot returns the root.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class EmptyStateBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  public EmptyStateBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CommonEmptyErrorView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
