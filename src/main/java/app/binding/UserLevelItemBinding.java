/*
 * Inflates and binds a vehicle list row under a ConstraintLayout root: an icon, a
 * NetworkImageView, a UserLevelView, a name AppCompatTextView and a separator View. inflate loads
 * the layout and hands the view to bind. bind resolves five ids in a fixed order, stops at the
 * first absent one with a NullPointerException naming it, and passes the cast views to the
 * constructor in field order.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

import androidx.viewbinding.ViewBinding;

public final class UserLevelItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final View divider;

    /**
     * Argument order matches field order, unlike several sibling bindings. The divider accepts any
     * View.
     */
    public UserLevelItemBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView iconImage,
                                @NonNull NetworkImageView avatarImage,
                                @NonNull UserLevelView levelView,
                                @NonNull AppCompatTextView nameText,
                                @NonNull View divider) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.levelView = levelView;
        this.nameText = nameText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static UserLevelItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent supplies layout params only.
    View root = inflater.inflate(com.lanlatix.weparty.level.R.layout.item_level_vehicle_list_item, parent, false);
    // attachToParent true with a null parent fails in addView with NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static UserLevelItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Binds an inflated layout item_level_vehicle_list_item; a missing view throws with its id. */
  @NonNull
  public static UserLevelItemBinding bind(@NonNull View rootView) {
    // Lookups run in field order. For example, if iv_icon and level_view are both missing, the
    // message names only iv_icon.
    View iconImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.iv_icon);
    if (iconImageView == null) throw new NullPointerException("Missing required view with ID: iv_icon");
    // The avatarImage field holds the iv_vehicle child, and nameText below holds tv_vehicle.
    View avatarImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.iv_vehicle);
    if (avatarImageView == null) throw new NullPointerException("Missing required view with ID: iv_vehicle");
    View levelViewView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.level_view);
    if (levelViewView == null) throw new NullPointerException("Missing required view with ID: level_view");
    View nameTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.tv_vehicle);
    if (nameTextView == null) throw new NullPointerException("Missing required view with ID: tv_vehicle");
    // The separator is passed uncast, so any view type satisfies v_separator.
    View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.v_separator);
    if (dividerView == null) throw new NullPointerException("Missing required view with ID: v_separator");
    // iv_icon must be an AppCompatImageView, iv_vehicle a NetworkImageView, level_view a
    // UserLevelView and tv_vehicle an AppCompatTextView; any other type throws ClassCastException
    // here.
    return new UserLevelItemBinding((ConstraintLayout) rootView, (AppCompatImageView) iconImageView, (NetworkImageView) avatarImageView, (UserLevelView) levelViewView, (AppCompatTextView) nameTextView, dividerView);
  }
}
