package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.tags.TagsLayout;

/**
 * Binding for a row that has an icon and a label inside itemLayout, followed by a TagsLayout.
 */
public final class TagsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatTextView itemText;

  @NonNull
  public final TagsLayout tagsLayout;

  /**
   * itemLayout and rootView are both ConstraintLayouts, so passing them in the wrong order still
   * compiles.
   */
  public TagsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemIcon, @NonNull ConstraintLayout itemLayout,
      @NonNull AppCompatTextView itemText, @NonNull TagsLayout tagsLayout) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemLayout = itemLayout;
    this.itemText = itemText;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
