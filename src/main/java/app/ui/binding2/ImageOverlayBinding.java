/*
 * Binds a good item's root layout, check mark and icon image. bind looks up each child by ID,
 * check mark first, and either returns a full binding or throws an exception naming the ID it
 * could not find.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class ImageOverlayBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final NetworkImageView networkImage;

  /**
   * The image view comes before the root here, unlike the other constructors in this package, and
   * bind passes its arguments in that order.
   */
  public ImageOverlayBinding(@NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout rootLayout, @NonNull NetworkImageView networkImage) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.networkImage = networkImage;
  }

  /**
   * Binds the store's pair-good item (layout_pair_good_item): its root, the check mark (iv_check)
   * and the good's image (iv_icon).
   */
  @NonNull
  public static ImageOverlayBinding bind(@NonNull View view) {
    // id is reassigned before each lookup, so it holds the last ID tried when the throw is
    // reached; if iv_check is found but iv_icon is not, the message names iv_icon.
    int id = com.lanlatix.weparty.store.R.id.iv_check;
    AppCompatImageView check = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (check != null) {
      id = com.lanlatix.weparty.store.R.id.iv_icon;
      NetworkImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (icon != null) {
        // The cast requires the passed view itself to be a ConstraintLayout; any other root type
        // throws ClassCastException here, even after both children were found.
        return new ImageOverlayBinding(check, (ConstraintLayout) view, icon);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
