/*
 * Holds a ConstraintLayout root and the UserSvipLevelView inside it, both supplied to the
 * constructor; getRoot returns the root.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;

public final class SvipLevelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UserSvipLevelView userSvipLevelView;

  /**
   * No lookup happens here, so the caller must pass a view that really sits under rootView.
   */
  public SvipLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserSvipLevelView userSvipLevelView) {
    this.rootView = rootView;
    this.userSvipLevelView = userSvipLevelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
