/*
 * Keeps eight views of one layout in public final fields: the root ConstraintLayout, three icons,
 * a network cover image, a RecyclerView and two text views. The constructor stores them once, and
 * getRoot returns the root.
 */
package view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class SideIconListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView topIcon;

  @NonNull
  public final AppCompatImageView bottomIcon;

  @NonNull
  public final AppCompatImageView sideIcon;

  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descText;

  /**
   * topIcon, bottomIcon and sideIcon share a type, as do titleText and descText, so the compiler
   * accepts them in any order within those groups. Each field then holds whichever view sat in its
   * slot, so pass them exactly as listed.
   */
  public SideIconListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView topIcon, @NonNull AppCompatImageView bottomIcon,
      @NonNull AppCompatImageView sideIcon, @NonNull NetworkImageView coverImage,
      @NonNull RecyclerView recyclerList, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView descText) {
    this.rootLayout = rootLayout;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.sideIcon = sideIcon;
    this.coverImage = coverImage;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
