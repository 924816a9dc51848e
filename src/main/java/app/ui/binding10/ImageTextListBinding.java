/*
 * Inflates or binds layout_rocket_level_reward_item and keeps its icon, title text and a nested
 * RewardItemBinding in final fields. inflate builds the view tree, adds it to parent only on
 * request, then hands it to bind, which finds the three children by id, fails fast if any is
 * absent and wraps the v_reward view in its own binding.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.game.R;

import ViewBindings.ViewFinder;

public final class ImageTextListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RewardItemBinding itemList;

  public ImageTextListBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText,
      @NonNull RewardItemBinding itemList) {
    this.root = root;
    this.iconView = iconView;
    this.titleText = titleText;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates layout_rocket_level_reward_item (a rocket reward cell: its type icon and name, and the
   * reward under v_reward) without attaching it to parent.
   */
  @NonNull
  public static ImageTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view, yet a non-null parent still supplies
    // layout params; the add is done just below, only when asked.
    View rootView = inflater.inflate(R.layout.layout_rocket_level_reward_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ImageTextListBinding bind(@NonNull View rootView) {
    AppCompatImageView iconView = ViewFinder.findChildViewById(R.id.iv_reward_type, rootView);
    AppCompatTextView titleText = ViewFinder.findChildViewById(R.id.tv_reward_type, rootView);
    View item = ViewFinder.findChildViewById(R.id.v_reward, rootView);
    // One check covers all three lookups, so the message names the layout, not which id was
    // absent.
    if (iconView == null || titleText == null || item == null) {
      throw new NullPointerException("Missing required view in layout_rocket_level_reward_item");
    }
    return new ImageTextListBinding((ConstraintLayout) rootView, iconView, titleText,
        RewardItemBinding.bind(item));
  }
}
