/*
 * Binds the detail-item layout to typed fields. inflate builds the view tree from
 * layout_medal_type_detail_item and passes its root to bind, which looks up four children by ID
 * and builds the binding. A lookup that returns null ends the search, and bind throws an error
 * naming the view it could not find.
 */
package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.module.medal.view.MedalImageView;

/** View binding implementation */
public final class MedalImageItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Filled by bind from R.id.iv_bg.
   */
  @NonNull public final AppCompatImageView ivIcon;

  @NonNull public final MedalImageView ivMedal;

  @NonNull public final AppCompatTextView tvName;

  @NonNull public final View divider;

  public MedalImageItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon,
      @NonNull MedalImageView ivMedal,
      @NonNull AppCompatTextView tvName,
      @NonNull View divider) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMedal = ivMedal;
    this.tvName = tvName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs. Calling
    // addView afterwards attaches it to the parent with the same result as attaching during
    // inflation.
    View root = inflater.inflate(com.lanlatix.weparty.medal.R.layout.layout_medal_type_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalImageItemBinding bind(@NonNull View root) {
    // id always holds the last ID tried, so after a break it names the view that was not found.
    // For example, if iv_medal is missing, the iv_bg lookup has already succeeded and id still
    // equals R.id.iv_medal.
    int id;
    missingId: {
      id = com.lanlatix.weparty.medal.R.id.iv_bg;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(root, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.iv_medal;
      MedalImageView ivMedal = ViewBindings.findChildViewById(root, id);
      if (ivMedal == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.tv_medal_level_desc;
      AppCompatTextView tvName = ViewBindings.findChildViewById(root, id);
      if (tvName == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.v_mantle;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MedalImageItemBinding((ConstraintLayout) root, ivIcon, ivMedal, tvName, divider);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
