/*
 * Groups the eight views of an effect item into final fields: two layouts, an effect view, avatar,
 * cover image, effect preview, network image and name text. The constructor is the only place they
 * are set, and getRoot hands back the outer ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.EffectPreviewView;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class EffectItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * contentLayout is a different ConstraintLayout from rootLayout, and getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final EffectPreviewView effectPreview;

  @NonNull
  public final NetworkImageView networkImage;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * rootLayout and contentLayout share a type, so a caller who swaps the first two arguments still
   * compiles, and getRoot then returns the other layout.
   */
  public EffectItemBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull EffectView effectView,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView coverImage,
      @NonNull EffectPreviewView effectPreview, @NonNull NetworkImageView networkImage,
      @NonNull AppCompatTextView nameText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.effectView = effectView;
    this.avatarView = avatarView;
    this.coverImage = coverImage;
    this.effectPreview = effectPreview;
    this.networkImage = networkImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // This is the view callers attach or pass to an adapter.
    return rootLayout;
  }
}
