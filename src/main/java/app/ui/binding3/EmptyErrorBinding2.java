/*
 * Pairs a ConstraintLayout root with the CommonEmptyErrorView it contains, as final fields set
 * once in the constructor. getRoot returns the ConstraintLayout, so the binding can be handed to
 * any code that takes a ViewBinding.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class EmptyErrorBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final CommonEmptyErrorView emptyView;

  public EmptyErrorBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
