/*
 * Groups the views of one headline layout rooted in a ConstraintLayout: an AvatarView, a
 * WeAnimView, an AppCompatImageView, an AutoMarqueeTextView and two AppCompatTextView fields. The
 * constructor stores each reference once in a final field, and getRoot exposes the root to meet
 * the ViewBinding contract.
 */
package headline.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.effect.view.WeAnimView;

public final class AvatarHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final WeAnimView vBg;

  @NonNull
  public final AppCompatImageView vPlay;

  @NonNull
  public final AppCompatTextView vText;

  /**
   * tvCoin and vText are both AppCompatTextView, so passing them in swapped order compiles and
   * quietly binds the wrong views.
   */
  public AvatarHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatTextView tvCoin, @NonNull AutoMarqueeTextView tvDesc,
      @NonNull WeAnimView vBg, @NonNull AppCompatImageView vPlay,
      @NonNull AppCompatTextView vText) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCoin = tvCoin;
    this.tvDesc = tvDesc;
    this.vBg = vBg;
    this.vPlay = vPlay;
    this.vText = vText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
