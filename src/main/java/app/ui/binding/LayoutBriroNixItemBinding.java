package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.operation.R;

/**
 * One gift of the gift-wish list (operation layout layout_gift_wish_item): the gift's picture, its
 * select mark, the selected border and the completed label.
 */
public final class LayoutBriroNixItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatImageView ivSelectMark;

  @NonNull
  public final View viewBriroNixSelectedBorder;

  @NonNull
  public final AppCompatTextView tvCompleted;

  private LayoutBriroNixItemBinding(@NonNull View rootView, @NonNull NetworkImageView ivGift,
      @NonNull AppCompatImageView ivSelectMark, @NonNull View viewBriroNixSelectedBorder,
      @NonNull AppCompatTextView tvCompleted) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivSelectMark = ivSelectMark;
    this.viewBriroNixSelectedBorder = viewBriroNixSelectedBorder;
    this.tvCompleted = tvCompleted;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBriroNixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_wish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBriroNixItemBinding bind(@NonNull View rootView) {
    return new LayoutBriroNixItemBinding(rootView,
        rootView.findViewById(R.id.iv_gift),
        rootView.findViewById(R.id.iv_select_mark),
        rootView.findViewById(R.id.view_gift_wish_selected_border),
        rootView.findViewById(R.id.tv_completed));
  }
}
