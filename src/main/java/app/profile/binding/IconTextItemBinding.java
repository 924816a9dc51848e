package app.profile.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row made of one icon and one title.
 */
public final class IconTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final AppCompatTextView itemTitle;

  /**
   * itemImage is a plain ImageView, not the AppCompat variant the title uses.
   */
  public IconTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemImage,
      @NonNull AppCompatTextView itemTitle) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
