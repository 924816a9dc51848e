/*
 * Inflates and binds a list-item layout made of a ConstraintLayout root holding a NetworkImageView
 * and a text view. inflate builds the view tree and passes it to bind. bind looks up each child by
 * id and stops at the first one that is absent, then wraps the results in a binding.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final NetworkImageView avatarImage;
  @NonNull
  public final AppCompatTextView nameText;

  /**
   * The parameters come in a different order from the fields: the text view first, then the root,
   * then the image.
   */
  public ImageTextBinding(@NonNull AppCompatTextView nameText,
      @NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params without
    // adding the view. The view is added afterwards only when attachToParent is true, and that
    // path needs a non-null parent.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_room_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds item_room_list_banner: the banner's cover and its title. */
  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    NetworkImageView avatarImage = ViewBindings.findChildViewById(rootView,
        com.lanlatix.weparty.room.R.id.iv_banner_cover);
    if (avatarImage == null) {
      throw new NullPointerException("Missing required view with ID: iv_banner_cover");
    }
    AppCompatTextView nameText = ViewBindings.findChildViewById(rootView,
        com.lanlatix.weparty.room.R.id.tv_banner_name);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: tv_banner_name");
    }
    // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails here
    // with a ClassCastException, even after both children have been found.
    return new ImageTextBinding(nameText, (ConstraintLayout) rootView, avatarImage);
  }
}
