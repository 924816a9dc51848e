/*
 * Holds an info layout's views: two ConstraintLayouts (the root and an inner panel), an avatar
 * NetworkImageView, a RecyclerView and four text views. getRoot returns the root, and the views
 * arrive already resolved.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class PkInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatarImage;

  @NonNull
  public final AppCompatTextView coinText;

  @NonNull
  public final ConstraintLayout infoPanel;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView rankText;

  /**
   * rootView and infoPanel share a type, as do the four texts, which must arrive in coin, level,
   * name, rank order; a misordered call still compiles and fills the wrong views.
   */
  public PkInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout infoPanel,
      @NonNull NetworkImageView avatarImage, @NonNull RecyclerView itemList,
      @NonNull AppCompatTextView coinText, @NonNull AppCompatTextView levelText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView rankText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.coinText = coinText;
    this.infoPanel = infoPanel;
    this.itemList = itemList;
    this.levelText = levelText;
    this.nameText = nameText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
