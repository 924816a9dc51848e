/*
 * Binds the item_room_list_cp layout, a ConstraintLayout holding two StarCPAvatarView partners.
 * inflate builds the view tree, then bind finds both avatars by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.roomlist.view.StarCPAvatarView;

public final class StarCpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StarCPAvatarView leftAvatar;

  @NonNull
  public final StarCPAvatarView rightAvatar;

  public StarCpBinding(@NonNull ConstraintLayout rootView, @NonNull StarCPAvatarView leftAvatar,
      @NonNull StarCPAvatarView rightAvatar) {
    this.rootView = rootView;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StarCpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only when attachToParent is true; in
    // that case parent must not be null, or addView throws.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_room_list_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds item_room_list_cp: the two partners, left (cp_start_avatar) and right (cp_end_avatar). */
  @NonNull
  public static StarCpBinding bind(@NonNull View rootView) {
    // Left is looked up and checked before right, so with both ids absent the exception names
    // cp_start_avatar.
    StarCPAvatarView leftAvatar = ViewBindings.findChildViewById(rootView,
        com.lanlatix.weparty.room.R.id.cp_start_avatar);
    if (leftAvatar == null) {
      throw new NullPointerException("Missing required view with ID: cp_start_avatar");
    }
    StarCPAvatarView rightAvatar = ViewBindings.findChildViewById(rootView,
        com.lanlatix.weparty.room.R.id.cp_end_avatar);
    if (rightAvatar == null) {
      throw new NullPointerException("Missing required view with ID: cp_end_avatar");
    }
    // The root cast throws a ClassCastException when bind is handed a view that is not a
    // ConstraintLayout.
    return new StarCpBinding((ConstraintLayout) rootView, leftAvatar, rightAvatar);
  }
}
