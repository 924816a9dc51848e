/*
 * Keeps references to an icon, a title, a subtitle, a divider view and an item list under one
 * ConstraintLayout root. The caller supplies every view, because the class has no inflate or bind
 * step of its own.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CardListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View dividerView;

  /**
   * The parameter order differs from the field order: subtitleText is passed before titleText and
   * dividerView comes last, so positional calls must follow this list, not the declarations.
   */
  public CardListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView iconImage, @NonNull final RecyclerView itemList,
      @NonNull final AppCompatTextView subtitleText, @NonNull final AppCompatTextView titleText,
      @NonNull final View dividerView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.itemList = itemList;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
