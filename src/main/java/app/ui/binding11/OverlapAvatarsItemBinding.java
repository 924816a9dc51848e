/*
 * Wraps a ConstraintLayout root and one OverlapAvatarsView, reachable through the overlap field.
 * Both views come from the caller and are kept in final fields.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.module.gift.view.OverlapAvatarsView;

public final class OverlapAvatarsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 重叠头像
   */
  @NonNull
  public final OverlapAvatarsView overlap;

  public OverlapAvatarsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull OverlapAvatarsView overlap) {
    this.rootView = rootView;
    this.overlap = overlap;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
