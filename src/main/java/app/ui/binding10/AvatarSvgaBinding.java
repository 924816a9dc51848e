/*
 * Gathers a ConstraintLayout root and five of its child views (an AvatarView, an ImageView, a
 * WenextSvgaView and two AppCompatTextView labels) into final fields, so callers reach them
 * directly instead of looking them up by id. The caller supplies all six views, already found, to
 * the constructor, and getRoot returns the root.
 */
package app.ui.binding10;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class AvatarSvgaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  /**
   * labelOne and labelTwo share a type, so passing them in swapped order still compiles.
   */
  public AvatarSvgaBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarView,
      @NonNull ImageView imageView, @NonNull WenextSvgaView svgaView,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo) {
    this.root = root;
    this.avatarView = avatarView;
    this.imageView = imageView;
    this.svgaView = svgaView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
