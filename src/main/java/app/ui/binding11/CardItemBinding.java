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

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a card item with a cover image (imageIv), icon, count label (tvCount) and two plain
 * views, the mask (vMask) and the check area (vCheckArea).
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 封面
   */
  @NonNull
  public final NetworkImageView imageIv;

  /**
   * 图标
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * 标签
   */
  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final View vMask;

  @NonNull
  public final View vCheckArea;

  /**
   * vMask and vCheckArea are both typed as View, so passing them in the wrong order still compiles and
   * silently swaps them.
   */
  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView imageIv,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView tvCount, @NonNull View vMask,
      @NonNull View vCheckArea) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.icon = icon;
    this.tvCount = tvCount;
    this.vMask = vMask;
    this.vCheckArea = vCheckArea;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_image.xml.
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    return new CardItemBinding((ConstraintLayout) rootView,
        (NetworkImageView) rootView.findViewById(R.id.imageIv),
        (AppCompatImageView) rootView.findViewById(R.id.icon),
        (AppCompatTextView) rootView.findViewById(R.id.tv_count),
        rootView.findViewById(R.id.v_mask),
        rootView.findViewById(R.id.v_check_area));
  }
}
