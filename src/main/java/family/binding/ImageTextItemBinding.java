/*
 * Binds layout_family_medal: a network image and a text under a ConstraintLayout root. inflate
 * builds the tree and calls bind, which finds both children and fails if either is absent.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * avatarView is filled from medal_iv and nameView from season_tv.
 */
public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatarView;

    @NonNull
    public final AppCompatTextView nameView;

    /**
     * The name view is the first parameter and the root the second, unlike the field order.
     */
    public ImageTextItemBinding(@NonNull AppCompatTextView nameView,
            @NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    /** FamilyMedalView's content (layout_family_medal): the medal image and its season. */
  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.layout_family_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        NetworkImageView avatarView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.medal_iv);
        AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.season_tv);
    // Both lookups run before the check, and the message prints the root view's toString, so it
    // does not say which child is missing.
    if (avatarView == null || nameView == null) {
      throw new NullPointerException("Missing required view in " + rootView);
    }
        return new ImageTextItemBinding(nameView, (ConstraintLayout) rootView, avatarView);
    }
}
