/*
 * Holds typed references to a ConstraintLayout root and three of its children: an AvatarView, an
 * image and a text view. inflate builds the view tree and passes its root to bind. bind looks up
 * each child by id and builds the binding only when all three are found. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package pk.jalnenor;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.pk.R;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;

public final class PkAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  public PkAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates layout_winner_team_member into parent (attached when attachToParent), as a generated binding does. */
  @NonNull
  public static PkAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater resolve root's layout parameters against parent
    // while still returning root itself; with true it would return parent, and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.layout_winner_team_member, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkAvatarBinding bind(@NonNull View root) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the id that was not
    // found; e.g. if R.id.iv_mvp is absent, the second check breaks with id still equal to
    // R.id.iv_mvp.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.iv_mvp;
      AppCompatImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView text = ViewBindings.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }
      // The cast throws ClassCastException if root is not a ConstraintLayout.
      return new PkAvatarBinding((ConstraintLayout) root, avatar, image, text);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
