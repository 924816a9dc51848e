/*
 * Inflates layout activity_image_select and maps its views onto typed fields: an image, a confirm
 * button, a divider, a title text, an inner container, two RecyclerViews and a marquee text.
 * inflate creates the view tree without attaching it and adds it to the parent when asked. It then
 * hands the root to bind, which finds each child by id and casts it to its field's type. The
 * one-argument inflate covers the case with no parent. Code that already holds an inflated tree
 * can call bind directly.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lanlatix.weparty.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * Binding for an item with an image, button, divider, title label, inner container, two lists and a
 * scrolling text.
 */
public final class RecyclerItemBinding implements ViewBinding {
  /**
   * This is both the view bind was given and the value getRoot returns; container is a different
   * ConstraintLayout found inside it.
   */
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
  public final CommonButton btnConfirm;

  /**
   * 分割线
   */
  @NonNull
  public final View divider;

  /**
   * 标签
   */
  @NonNull
  public final AppCompatTextView title;

  /**
   * 容器
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * 列表
   */
  @NonNull
  public final RecyclerView list;

  /**
   * 列表
   */
  @NonNull
  public final RecyclerView secondList;

  /**
   * 跑马灯
   */
  @NonNull
  public final AutoMarqueeTextView marquee;

  /**
   * list and secondList are both RecyclerView, so swapping them compiles but points each field at
   * the other list.
   */
  public RecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull CommonButton btnConfirm, @NonNull View divider,
      @NonNull AppCompatTextView title, @NonNull ConstraintLayout container,
      @NonNull RecyclerView list, @NonNull RecyclerView secondList,
      @NonNull AutoMarqueeTextView marquee) {
    this.rootView = rootView;
    this.image = image;
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.title = title;
    this.container = container;
    this.list = list;
    this.secondList = secondList;
    this.marquee = marquee;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the view comes back detached and the caller decides
   * where it goes.
   */
  @NonNull
  public static RecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false during inflation, so inflate returns the item root rather than the
    // parent, which bind's cast depends on. A non-null parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_image_select, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so its lookups walk the same tree either way.
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/activity_image_select.xml.
   */
  @NonNull
  public static RecyclerItemBinding bind(@NonNull View rootView) {
    // Ids map to fields as follows: back_iv to image, btn_confirm to btnConfirm,
    // expand_dir_click_area to divider, image_dir_name_tv to title, image_folder_cl to container,
    // image_folder_rv to list, image_list_rv to secondList, and select_mes_tip_tv to marquee. The
    // root must be a ConstraintLayout, or the first cast throws ClassCastException.
    return new RecyclerItemBinding((ConstraintLayout) rootView,
        (AppCompatImageView) rootView.findViewById(R.id.back_iv),
        (CommonButton) rootView.findViewById(R.id.btn_confirm),
        rootView.findViewById(R.id.expand_dir_click_area),
        (AppCompatTextView) rootView.findViewById(R.id.image_dir_name_tv),
        (ConstraintLayout) rootView.findViewById(R.id.image_folder_cl),
        (RecyclerView) rootView.findViewById(R.id.image_folder_rv),
        (RecyclerView) rootView.findViewById(R.id.image_list_rv),
        (AutoMarqueeTextView) rootView.findViewById(R.id.select_mes_tip_tv));
  }
}
