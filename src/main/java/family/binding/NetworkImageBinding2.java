/*
 * Binds a list item whose ConstraintLayout root holds one network image view. The inflate
 * overloads funnel into the three-argument form, which inflates, optionally attaches and then
 * calls bind. bind requires the avatar view and builds the binding around the root.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class NetworkImageBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView avatarImage;

    public NetworkImageBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull NetworkImageView avatarImage
    ) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

  public static NetworkImageBinding2 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NetworkImageBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value as the item's root, not the parent.
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_user, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static NetworkImageBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Finds the views of item_family_user by their ids. */
  public static NetworkImageBinding2 bind(View rootView) {
    // The generic lookup infers NetworkImageView from the assignment, so a view of another type
    // under this id fails with ClassCastException here rather than returning null.
    NetworkImageView avatarImageV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.avatar_iv);
    // The message names the id as a literal string, so it must be edited by hand if the id is
    // renamed.
    if (avatarImageV == null) throw new NullPointerException("Missing required view with ID: avatar_iv");
    return new NetworkImageBinding2((ConstraintLayout) rootView, avatarImageV);
  }
}
