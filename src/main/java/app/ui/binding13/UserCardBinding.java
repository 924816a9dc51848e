package app.ui.binding13;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

/**
 * Holds the cover, icon and name views of a user card; getRoot returns rootLayout.
 */
public final class UserCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NetworkImageView coverView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final UserNameTextView nameView;

  /**
   * initialize.
   *
   * @param rootLayout RootLayout
   * @param coverView NetworkImageView
   * @param iconView AppCompatImageView
   * @param nameView UserNameTextView
   */
  public UserCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull NetworkImageView coverView, @NonNull AppCompatImageView iconView,
      @NonNull UserNameTextView nameView) {
    // Parameters follow the field order; the views are stored without null checks.
    this.rootLayout=rootLayout;
    this.coverView=coverView;
    this.iconView=iconView;
    this.nameView=nameView;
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
