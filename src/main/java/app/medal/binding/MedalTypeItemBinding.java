/*
 * Binds a medal-type list item. bind finds a selection image and a MarqueeTextView under the given
 * root and wraps them together with the root, cast to ConstraintLayout. If a view cannot be found,
 * it throws with that view's resource name.
 */
package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.medal.R;

/** View binding implementation */
public final class MedalTypeItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView ivSelected;
  @NonNull public final MarqueeTextView tvType;

  /**
   * Here the root comes second, unlike the field order, so callers passing arguments by position
   * must follow this order.
   */
  public MedalTypeItemBinding(
      @NonNull AppCompatImageView ivSelected,
      @NonNull ConstraintLayout rootView,
      @NonNull MarqueeTextView tvType) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, so when the block is left by break, id names the view
    // whose lookup failed.
    missingId: {
      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_type;
      MarqueeTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new MedalTypeItemBinding(ivSelected, (ConstraintLayout) rootView, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
