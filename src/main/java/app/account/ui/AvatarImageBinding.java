/*
 * Binds the item_recommend_follow layout to a root ConstraintLayout with an avatar image, an
 * overlay image and a name label. inflate creates the view tree and hands its root to bind. bind
 * checks iv_avatar, iv_checked and tv_name in that order and throws on the first one not found.
 */
package app.account.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.account.R;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarImageBinding implements ViewBinding {
    @NonNull
    public final NetworkImageView avatarImage;
    @NonNull
    public final ImageView crownOverlay;
    @NonNull
    public final AppCompatTextView nameLabel;
    @NonNull
    public final ConstraintLayout rootView;

    public AvatarImageBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarImage, @NonNull ImageView crownOverlay, @NonNull AppCompatTextView nameLabel) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.crownOverlay = crownOverlay;
        this.nameLabel = nameLabel;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static AvatarImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params without adding it. The addView below attaches when the flag is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_recommend_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of R.layout.item_recommend_follow by id; the first one missing throws a
   * NullPointerException that names that id.
   */
  @NonNull
  public static AvatarImageBinding bind(@NonNull View rootView) {
    // Remembers the id being checked so the message after the block names the one that failed.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView crownOverlay = ViewBindings.findChildViewById(rootView, id);
      if (crownOverlay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the bound view is not a ConstraintLayout.
      return new AvatarImageBinding((ConstraintLayout) rootView, avatarImage, crownOverlay, nameLabel);
    }
    // Example: with iv_avatar present but iv_checked absent, id holds iv_checked here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
