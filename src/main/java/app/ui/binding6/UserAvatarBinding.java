/*
 * Binds a user row's avatar, name, publicBtn text, sex icon and sex layout, either from views
 * passed in or, through bind, by finding each child by id under a root view. bind stops at the
 * first missing child and throws a NullPointerException naming that id's resource.
 */
package app.ui.binding6;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.call.R;

public final class UserAvatarBinding implements ViewBinding {
  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView publicBtn;

  @NonNull
  public final AppCompatImageView sexIcon;

  @NonNull
  public final ConstraintLayout sexLayout;

  public UserAvatarBinding(@NonNull final AppCompatImageView sexIcon,
      @NonNull final AppCompatTextView name, @NonNull final AppCompatTextView publicBtn,
      @NonNull final ConstraintLayout root, @NonNull final ConstraintLayout sexLayout,
      @NonNull final NetworkImageView avatar) {
    this.root = root;
    this.avatar = avatar;
    this.name = name;
    this.publicBtn = publicBtn;
    this.sexIcon = sexIcon;
    this.sexLayout = sexLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static UserAvatarBinding bind(@NonNull final View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the child that
    // was not found.
    int id;
    // Any break skips the return below, so reaching the code after this block means a lookup
    // returned null.
    missingId: {
      id = R.id.avatar_iv;
      NetworkImageView avatar = (NetworkImageView) ViewFinder.findChildViewById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView name = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.public_btn;
      AppCompatTextView publicBtn = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (publicBtn == null) {
        break missingId;
      }

      id = R.id.sex_iv;
      AppCompatImageView sexIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      ConstraintLayout sexLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (sexLayout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of another type fails with
      // ClassCastException even when all five children exist.
      return new UserAvatarBinding(sexIcon, name, publicBtn, (ConstraintLayout) rootView,
          sexLayout, avatar);
    }
    // Order decides the message: if both name_tv and sex_iv are missing, the lookup stops at
    // name_tv and only that resource name is reported.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
