/*
 * Holds a rank layout's views: the ConstraintLayout root, left and right RecyclerViews, banner and
 * cover NetworkImageViews, and count, footer, subtitle and title texts, returning the root from
 * getRoot.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class PkRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView leftList;

  @NonNull
  public final RecyclerView rightList;

  @NonNull
  public final NetworkImageView bannerImage;

  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order differs from field order: banner then cover, left then right lists, then
   * count, footer, subtitle and title texts. Same-typed pairs and the four texts can be swapped
   * without a compile error, so callers must follow this order.
   */
  public PkRankBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView bannerImage,
      @NonNull NetworkImageView coverImage, @NonNull RecyclerView leftList,
      @NonNull RecyclerView rightList, @NonNull AppCompatTextView countText,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.leftList = leftList;
    this.rightList = rightList;
    this.bannerImage = bannerImage;
    this.coverImage = coverImage;
    this.countText = countText;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
