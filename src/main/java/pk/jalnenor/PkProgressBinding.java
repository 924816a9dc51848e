/*
 * Holds eleven child views of a ConstraintLayout root: an image, two WenextSvgaView instances, a
 * nested container, two EffectView instances, a PKProgressBar, three text views and a plain View.
 * All are handed in through the constructor, which stores them in final fields. The class does no
 * inflation or id lookup, and getRoot returns the outer layout.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.progress.PKProgressBar;
import com.lanlatix.frame.effect.view.EffectView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class PkProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final WenextSvgaView svga;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EffectView effect;

  @NonNull
  public final EffectView secondEffect;

  @NonNull
  public final PKProgressBar progressBar;

  @NonNull
  public final WenextSvgaView svgaSecond;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final View divider;

  /**
   * Argument order matters: svga and svgaSecond share a type, as do effect and secondEffect and
   * the three text views, so the compiler cannot catch two of them passed in swapped slots.
   */
  public PkProgressBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull WenextSvgaView svga, @NonNull ConstraintLayout container,
      @NonNull EffectView effect, @NonNull EffectView secondEffect,
      @NonNull PKProgressBar progressBar, @NonNull WenextSvgaView svgaSecond,
      @NonNull AppCompatTextView label, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView countText, @NonNull View divider) {
    this.rootView = rootView;
    this.image = image;
    this.svga = svga;
    this.container = container;
    this.effect = effect;
    this.secondEffect = secondEffect;
    this.progressBar = progressBar;
    this.svgaSecond = svgaSecond;
    this.label = label;
    this.valueText = valueText;
    this.countText = countText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
