/*
 * Binds the views of one headline layout: a ConstraintLayout root, btnPlay, a WeAnimView, a
 * NetworkImageView, an AvatarView stored as ivQrCode, and name and nickname fields that each have
 * a banner counterpart. The constructor sets every field once as a final reference, and getRoot
 * returns the root.
 */
package headline.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.text.WenextTextView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class FullHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final NetworkImageView ivImage;

  @NonNull
  public final AvatarView ivQrCode;

  @NonNull
  public final WenextTextView tvName;

  @NonNull
  public final AutoMarqueeTextView tvNameBanner;

  @NonNull
  public final UserNameTextView tvNickname;

  @NonNull
  public final UserNameTextView tvNicknameBanner;

  // tvUid is accepted but not stored.
  public FullHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull WeAnimView headBg,
      @NonNull NetworkImageView ivImage, @NonNull AvatarView ivQrCode,
      @NonNull WenextTextView tvName, @NonNull AutoMarqueeTextView tvNameBanner,
      @NonNull UserNameTextView tvNickname, @NonNull UserNameTextView tvNicknameBanner,
      @NonNull WenextTextView tvUid) {
    // Same-type parameters come in pairs: tvName and tvUid are both WenextTextView, and tvNickname
    // and tvNicknameBanner are both UserNameTextView. Swapping within a pair still compiles, so
    // arguments must follow the declared order.
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.headBg = headBg;
    this.ivImage = ivImage;
    this.ivQrCode = ivQrCode;
    this.tvName = tvName;
    this.tvNameBanner = tvNameBanner;
    this.tvNickname = tvNickname;
    this.tvNicknameBanner = tvNicknameBanner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
