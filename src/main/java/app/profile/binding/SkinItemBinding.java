/*
 * Holds a plain View root and six children (a FrameLayout, a SkinView, two image views and two
 * text views), all passed in through the constructor; getRoot returns the root.
 */
package app.profile.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.widget.skin.SkinView;

public final class SkinItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final SkinView skinView;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv1;

  /**
   * Parameter order differs from field order, and the same-typed pairs tv and tv1, img and img1
   * are told apart only by position, so a swapped pair compiles unnoticed.
   */
  public SkinItemBinding(@NonNull View rootView, @NonNull FrameLayout layout,
      @NonNull AppCompatTextView tv, @NonNull SkinView skinView,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatImageView img,
      @NonNull AppCompatImageView img1) {
    this.rootView = rootView;
    this.img = img;
    this.img1 = img1;
    this.layout = layout;
    this.skinView = skinView;
    this.tv = tv;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
