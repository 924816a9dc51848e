/*
 * Holds the views of a user-info row under a ConstraintLayout: three local images, one
 * network-loaded banner and a text label. The caller passes them in through the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class UserInfoBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final NetworkImageView bannerImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView frameImage;

  @NonNull
  public final AppCompatTextView label;

  /**
   * iconImage, badgeImage and frameImage are all AppCompatImageView, so only their position in the
   * call tells them apart. The caller must match this order.
   */
  public UserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull NetworkImageView bannerImage,
      @NonNull AppCompatImageView badgeImage, @NonNull AppCompatImageView frameImage,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.bannerImage = bannerImage;
    this.badgeImage = badgeImage;
    this.frameImage = frameImage;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
