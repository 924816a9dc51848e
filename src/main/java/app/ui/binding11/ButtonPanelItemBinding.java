/*
 * Keeps typed references to a panel's views: a ConstraintLayout root, three CommonButton fields,
 * title, content and bottom texts, an icon, and two LinearLayoutCompat containers. The constructor
 * only copies its ten arguments into final fields. Which view each field holds therefore depends
 * entirely on the caller passing them in the declared order. getRoot returns the root for
 * ViewBinding consumers.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

public final class ButtonPanelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 按钮1
   */
  @NonNull
  public final CommonButton button1;

  /**
   * 按钮2
   */
  @NonNull
  public final CommonButton button2;

  /**
   * 按钮3
   */
  @NonNull
  public final CommonButton button3;

  /**
   * 标题
   */
  @NonNull
  public final AppCompatTextView title;

  /**
   * 按钮容器
   */
  @NonNull
  public final LinearLayoutCompat layoutButton;

  /**
   * 图标
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * 内容
   */
  @NonNull
  public final AppCompatTextView content;

  /**
   * 底部
   */
  @NonNull
  public final AppCompatTextView bottom;

  /**
   * 底部容器
   */
  @NonNull
  public final LinearLayoutCompat layoutBottom;

  /**
   * Type checks catch only some mix-ups. button1 to button3 share CommonButton, title, content and
   * bottom share AppCompatTextView, and layoutButton and layoutBottom share LinearLayoutCompat, so
   * a swap within any of these groups compiles.
   */
  public ButtonPanelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton button1, @NonNull CommonButton button2, @NonNull CommonButton button3,
      @NonNull AppCompatTextView title, @NonNull LinearLayoutCompat layoutButton,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView content,
      @NonNull AppCompatTextView bottom, @NonNull LinearLayoutCompat layoutBottom) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.title = title;
    this.layoutButton = layoutButton;
    this.icon = icon;
    this.content = content;
    this.bottom = bottom;
    this.layoutBottom = layoutBottom;
  }

  /**
   * Returns the stored root itself, so it is the same instance as the rootView field.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
