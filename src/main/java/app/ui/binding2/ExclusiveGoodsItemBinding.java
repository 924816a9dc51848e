/*
 * Holds the eleven views of an exclusive goods item as final references: icon, title, divider,
 * label, effect preview, photo, and text fields for price, duration, expiry and count. They are
 * set only through the constructor, and getRoot returns the root ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.store.view.ExclusiveLabelView;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class ExclusiveGoodsItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * dividerView is typed as a plain View, so any view class fits here, but only View methods are
   * reachable on it without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ExclusiveLabelView labelView;

  @NonNull
  public final EffectPreviewView effectPreview;

  @NonNull
  public final NetworkImageView photoImage;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView expireText;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Five of these parameters are AppCompatTextView, and the compiler cannot tell them apart, so
   * swapping titleText, priceText, durationText, expireText or countText at a call site compiles
   * but fills the wrong field.
   */
  public ExclusiveGoodsItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
      @NonNull View dividerView, @NonNull ExclusiveLabelView labelView,
      @NonNull EffectPreviewView effectPreview, @NonNull NetworkImageView photoImage,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView durationText,
      @NonNull AppCompatTextView expireText, @NonNull AppCompatTextView countText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.labelView = labelView;
    this.effectPreview = effectPreview;
    this.photoImage = photoImage;
    this.priceText = priceText;
    this.durationText = durationText;
    this.expireText = expireText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
