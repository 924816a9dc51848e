/*
 * Binds the views of R.layout.item_follow, a row holding a cover image, an icon and a user name.
 * inflate creates the layout, adds it to the parent only when asked, and then calls bind. bind
 * looks up each child view by id and builds the binding. If any view is missing, bind throws a
 * NullPointerException that names the missing id.
 */
package app.ui.binding13;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.follow.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NetworkImageView coverView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final UserNameTextView nameView;

  /**
   * initialize.
   *
   * @param rootLayout RootLayout
   * @param coverView NetworkImageView
   * @param iconView AppCompatImageView
   * @param nameView UserNameTextView
   */
  public UserCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull NetworkImageView coverView, @NonNull AppCompatImageView iconView,
      @NonNull UserNameTextView nameView) {
    this.rootLayout=rootLayout;
    this.coverView=coverView;
    this.iconView=iconView;
    this.nameView=nameView;
  }

  /**
   * get root view.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /** Inflates R.layout.item_follow (a row of the following list). */
  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching it, so the root returned is the row itself and not
    // the parent. addView attaches it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views of R.layout.item_follow; a missing one throws a NullPointerException naming its id. */
  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup fails and leaves the block, id still
    // holds the view that was not found.
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }
      id = R.id.iv_special_attention;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.tv_name;
      UserNameTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }
      // The root view is cast to ConstraintLayout, so the layout's root element must be that type.
      return new UserCardBinding((ConstraintLayout) rootView, coverView, iconView, nameView);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
