/*
 * Holds references for a screen with a top bar, a gift animation view, two content containers, two
 * avatars, two captions, an icon and a message text. The caller passes all of them to the
 * constructor; getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class TopBarSvgaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar1;

  @NonNull
  public final NetworkImageView avatar2;

  @NonNull
  public final AppCompatTextView captionView1;

  @NonNull
  public final AppCompatTextView captionView2;

  /**
   * contentView1 and contentView2 are separate ConstraintLayouts; contentView2 comes after
   * messageView in the constructor, not beside contentView1.
   */
  @NonNull
  public final ConstraintLayout contentView1;

  @NonNull
  public final NetworkImageView iconView;

  @NonNull
  public final AppCompatTextView messageView;

  @NonNull
  public final ConstraintLayout contentView2;

  @NonNull
  public final WenextSvgaView giftSvga;

  /**
   * The top bar is bound by reference only; any setup of it is left to the caller.
   */
  @NonNull
  public final CommonTopBar lyNewTopBar;

  public TopBarSvgaBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar1,
      @NonNull NetworkImageView avatar2, @NonNull AppCompatTextView captionView1,
      @NonNull AppCompatTextView captionView2, @NonNull ConstraintLayout contentView1,
      @NonNull NetworkImageView iconView, @NonNull AppCompatTextView messageView,
      @NonNull ConstraintLayout contentView2, @NonNull WenextSvgaView giftSvga,
      @NonNull CommonTopBar lyNewTopBar) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.captionView1 = captionView1;
    this.captionView2 = captionView2;
    this.contentView1 = contentView1;
    this.iconView = iconView;
    this.messageView = messageView;
    this.contentView2 = contentView2;
    this.giftSvga = giftSvga;
    this.lyNewTopBar = lyNewTopBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
