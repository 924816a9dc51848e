/*
 * Holds typed references to the views of the item_play_center_entrance layout. inflate creates the
 * view tree and hands its root to bind, which finds the icon and name views and wraps them with
 * the root. Callers then reach the row through getRoot and the two fields.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AvatarTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView textView;

  public AvatarTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from
    // parent; attaching is then done by hand below.
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_play_center_entrance, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds item_play_center_entrance: a play-center entrance's icon and label. */
  @NonNull
  public static AvatarTextBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn, and the first missing one stops binding with a
    // NullPointerException naming its id; so a layout lacking iv_icon fails before tv_name is
    // looked up.
    AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.iv_icon);
    if (iconView == null) {
      throw new NullPointerException("Missing required view with ID: iv_icon");
    }
    AppCompatTextView textView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.tv_name);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: tv_name");
    }
    return new AvatarTextBinding((ConstraintLayout) rootView, iconView, textView);
  }
}
