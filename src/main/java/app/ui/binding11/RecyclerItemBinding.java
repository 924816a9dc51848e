package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * Binding for an item with an image, button, divider, label, inner layout, two lists and a
 * scrolling text.
 */
public final class RecyclerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 图片
   */
  @NonNull
  public final AppCompatImageView image;

  /**
   * 按钮
   */
  @NonNull
  public final CommonButton button;

  /**
   * 分割线
   */
  @NonNull
  public final View divider;

  /**
   * 标签
   */
  @NonNull
  public final AppCompatTextView label;

  /**
   * 容器
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * 列表
   */
  @NonNull
  public final RecyclerView list;

  /**
   * 列表
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * 跑马灯
   */
  @NonNull
  public final AutoMarqueeTextView tv;

  /**
   * list and recycler are both RecyclerView, so swapping them compiles but points each field at
   * the other list.
   */
  public RecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull CommonButton button, @NonNull View divider,
      @NonNull AppCompatTextView label, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView list, @NonNull RecyclerView recycler,
      @NonNull AutoMarqueeTextView tv) {
    this.rootView = rootView;
    this.image = image;
    this.button = button;
    this.divider = divider;
    this.label = label;
    this.layout = layout;
    this.list = list;
    this.recycler = recycler;
    this.tv = tv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
