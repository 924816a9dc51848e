/*
 * Gives typed access to an item with an avatar image, a name text, an inner ConstraintLayout, an
 * icon and a text, all under a ConstraintLayout root. The constructor only stores the six views it
 * receives. getRoot returns the outer root, which is a separate field from the inner layout.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 头像
   */
  @NonNull
  public final AppCompatImageView avatar;

  /**
   * 姓名
   */
  @NonNull
  public final AppCompatTextView name;

  /**
   * 布局
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * 图标
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * 文本
   */
  @NonNull
  public final AppCompatTextView text;

  /**
   * Three pairs share a type: avatar and icon are AppCompatImageView, name and text are
   * AppCompatTextView, and rootView and layout are ConstraintLayout. Swapping the members of any
   * pair compiles without complaint.
   */
  public LayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatar,
      @NonNull AppCompatTextView name, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.layout = layout;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
