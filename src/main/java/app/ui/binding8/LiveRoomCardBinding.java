/*
 * Holds references to a ConstraintLayout root and nine other views, among them an AnimView, an
 * SVGA view, an avatar, a marquee text and two plain image views, each set once in the
 * constructor. getRoot returns the root. Nothing here looks views up, so the caller supplies every
 * reference.
 */
package app.ui.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;
import com.tencent.qgame.animplayer.AnimView;

import androidx.viewbinding.ViewBinding;

public final class LiveRoomCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final NetworkImageView networkImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView secondImageView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final AutoMarqueeTextView marqueeText;

  /**
   * Constructor order differs from field order: svgaView comes second, and imageView precedes
   * secondImageView even though both are AppCompatImageView. Swapping those two, or rootView and
   * layout, compiles but binds the wrong views.
   */
  public LiveRoomCardBinding(@NonNull ConstraintLayout rootView, @NonNull WenextSvgaView svgaView,
      @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView secondImageView, @NonNull AnimView animView,
      @NonNull AppCompatTextView nameText, @NonNull NetworkImageView networkImage,
      @NonNull AvatarView avatarView, @NonNull AutoMarqueeTextView marqueeText) {
    this.rootView = rootView;
    this.animView = animView;
    this.avatarView = avatarView;
    this.layout = layout;
    this.networkImage = networkImage;
    this.nameText = nameText;
    this.secondImageView = secondImageView;
    this.imageView = imageView;
    this.svgaView = svgaView;
    this.marqueeText = marqueeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
