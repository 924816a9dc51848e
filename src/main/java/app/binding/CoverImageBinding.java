/*
 * Holds the root and the single NetworkImageView of the item_level_custom_gift layout. inflate
 * creates the tree and bind looks up the iv_img child, so a binding always points at views from
 * one tree.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class CoverImageBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverImage;

  public CoverImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not parent. attachToParent then decides
    // whether that root is added to parent.
    View root = inflater.inflate(com.lanlatix.weparty.level.R.layout.item_level_custom_gift, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static CoverImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
    // Shorthand for the three-argument form that never attaches, for callers such as list adapters
    // that attach the view themselves.
    return inflate(inflater, parent, false);
  }

  /** Binds an inflated layout item_level_custom_gift; a missing view throws with its id. */
  @NonNull
  public static CoverImageBinding bind(@NonNull View rootView) {
    View coverImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.iv_img);
    if (coverImageView == null) throw new NullPointerException("Missing required view with ID: iv_img");
    // If the root of the layout is not a ConstraintLayout, or iv_img is not a NetworkImageView,
    // the cast throws ClassCastException rather than the NullPointerException above.
    return new CoverImageBinding((ConstraintLayout) rootView, (NetworkImageView) coverImageView);
  }

}
