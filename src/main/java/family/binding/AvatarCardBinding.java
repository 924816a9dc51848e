/*
 * Holds the views of the layout_family_tree_avatar layout: the root ConstraintLayout, a network
 * avatar image, an inner avatar group and the family name text. inflate builds the view without
 * attaching it, adds it to the parent only when asked, and then hands it to bind. bind looks up
 * each child by id and fails at once with a NullPointerException if any child is absent.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final ConstraintLayout clGroupAvatar;

  @NonNull
  public final AppCompatTextView tvFamilyName;

  public AvatarCardBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
      @NonNull ConstraintLayout clGroupAvatar, @NonNull ConstraintLayout clGroupAvatar2,
      @NonNull AppCompatTextView tvFamilyName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clGroupAvatar = clGroupAvatar2;
    this.tvFamilyName = tvFamilyName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout_family_tree_avatar (the views this binding holds, by id). */
  @NonNull
  public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params, and the add below does the
    // attaching, so a non-null parent is needed whenever attachToParent is true.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.layout_family_tree_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarCardBinding bind(@NonNull View rootView) {
    NetworkImageView avatar = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.iv_family_avatar);
    ConstraintLayout clGroupAvatar = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.cl_group_avatar);
    AppCompatTextView tvFamilyName = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_family_name);
    // All three children are required, and the message names the layout rather than which id was
    // absent.
    if (avatar == null || clGroupAvatar == null || tvFamilyName == null) {
      throw new NullPointerException("Missing required view in layout_family_tree_avatar");
    }
    // The root itself is cast, so binding a view that is not a ConstraintLayout throws
    // ClassCastException.
    return new AvatarCardBinding((ConstraintLayout) rootView, avatar, clGroupAvatar, clGroupAvatar, tvFamilyName);
  }
}
