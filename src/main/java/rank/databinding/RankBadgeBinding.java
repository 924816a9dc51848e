/*
 * Bundles the views of a rank badge layout as public final fields: a ConstraintLayout root, a
 * badge icon, two NetworkImageView slots for avatar and frame, a rounded QMUI container and two
 * text lines. The constructor only stores what it is given, so every view must already be inflated
 * and located by whoever creates the binding.
 */
package rank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class RankBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final NetworkImageView avatarImage;

  @NonNull
  public final NetworkImageView frameImage;

  /**
   * Rounded container from the QMUI widget set, kept as its own field so its shape or background
   * can be changed apart from the icon inside the layout.
   */
  @NonNull
  public final QMUIRoundFrameLayout badgeContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Arguments are assigned one-to-one to the same-named fields, with no lookup or check.
   */
  public RankBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView badgeIcon, @NonNull NetworkImageView avatarImage,
      @NonNull NetworkImageView frameImage, @NonNull QMUIRoundFrameLayout badgeContainer,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.avatarImage = avatarImage;
    this.frameImage = frameImage;
    this.badgeContainer = badgeContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the outer ConstraintLayout, not the badge container.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
