/*
 * Holds references for a card with a top animation view, a top image and top text, plus two
 * avatars, an icon, two captions and a close icon. Every view arrives through the constructor
 * since there is no inflate method, and getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class SvgaCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar1;

  @NonNull
  public final NetworkImageView avatar2;

  @NonNull
  public final AppCompatTextView captionView;

  @NonNull
  public final AppCompatTextView captionView2;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final NetworkImageView iconView;

  /**
   * One of three ConstraintLayout references, with rootView and vTopTextParent; matching types
   * mean the compiler cannot catch them swapped in the constructor.
   */
  @NonNull
  public final ConstraintLayout vImageParent1;

  @NonNull
  public final NetworkImageView vTopHdImage;

  @NonNull
  public final WenextSvgaView vTopSvga;

  @NonNull
  public final AppCompatTextView vTopText;

  @NonNull
  public final ConstraintLayout vTopTextParent;

  /**
   * Parameters follow field order, with rootView first and vTopTextParent last.
   */
  public SvgaCardBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar1,
      @NonNull NetworkImageView avatar2, @NonNull AppCompatTextView captionView,
      @NonNull AppCompatTextView captionView2, @NonNull AppCompatImageView closeIcon,
      @NonNull NetworkImageView iconView, @NonNull ConstraintLayout vImageParent1,
      @NonNull NetworkImageView vTopHdImage, @NonNull WenextSvgaView vTopSvga,
      @NonNull AppCompatTextView vTopText, @NonNull ConstraintLayout vTopTextParent) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.captionView = captionView;
    this.captionView2 = captionView2;
    this.closeIcon = closeIcon;
    this.iconView = iconView;
    this.vImageParent1 = vImageParent1;
    this.vTopHdImage = vTopHdImage;
    this.vTopSvga = vTopSvga;
    this.vTopText = vTopText;
    this.vTopTextParent = vTopTextParent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
