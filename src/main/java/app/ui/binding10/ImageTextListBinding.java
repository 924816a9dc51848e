package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an icon, a title and one nested reward item binding.
 */
public final class ImageTextListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Despite its name this is a single RewardItemBinding, not a list view.
   */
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
}
