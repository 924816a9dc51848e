/*
 * Bundles an animation view, a network cover image, an overlay view and a state icon under one
 * ConstraintLayout; UserProfileBinding keeps one of these as its giftEffect field and reaches
 * these views through it.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class GiftEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animView;

  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView stateIcon;

  /**
   * Views are stored as given, with no lookup or null check; overlay accepts any View, so the
   * compiler will not flag a wrong widget passed there.
   */
  public GiftEffectBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animView,
      @NonNull NetworkImageView coverImage, @NonNull View overlay,
      @NonNull ImageView stateIcon) {
    this.rootView = rootView;
    this.animView = animView;
    this.coverImage = coverImage;
    this.overlay = overlay;
    this.stateIcon = stateIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
