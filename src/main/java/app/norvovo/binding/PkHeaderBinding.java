/*
 * Holds a header layout's views: a ConstraintLayout root, an AnimView, left and right icons, a
 * RecyclerView and a footer typed as plain View. The caller passes in views it has already found,
 * and getRoot returns the root.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qgame.animplayer.AnimView;

import androidx.viewbinding.ViewBinding;

public final class PkHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final View footerView;

  @NonNull
  public final AppCompatImageView rightIcon;

  /**
   * leftIcon and rightIcon share a type and sit side by side, so a swap goes unnoticed by the
   * compiler; rightIcon also comes before itemList here, though its field comes later.
   */
  public PkHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView animView,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull RecyclerView itemList, @NonNull View footerView) {
    this.rootView = rootView;
    this.animView = animView;
    this.leftIcon = leftIcon;
    this.itemList = itemList;
    this.footerView = footerView;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
