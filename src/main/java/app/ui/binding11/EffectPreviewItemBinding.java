/*
 * Bundles a ConstraintLayout root with an AppCompatImageView avatar, an EffectPreviewView and a
 * NetworkImageView, giving typed field access in place of lookups by id. It stores the views
 * handed to its constructor and exposes the root through getRoot. It does no inflation or lookup
 * itself.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.EffectPreviewView;

public final class EffectPreviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final EffectPreviewView preview;

  @NonNull
  public final NetworkImageView image;

  public EffectPreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull EffectPreviewView preview,
      @NonNull NetworkImageView image) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.preview = preview;
    this.image = image;
  }

  /**
   * Returns the same ConstraintLayout given as rootView, typed as View to meet the ViewBinding
   * interface.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
