package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.operation.R;

/**
 * The gift-wish dialog's views (operation layout fragment_gift_wish): the top line, the wish list
 * (rv_gift_wish), and the finish and send buttons.
 */
public final class FragmentGiftWishBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvTopDesc;

  @NonNull
  public final RecyclerView rvBriroNix;

  @NonNull
  public final AppCompatTextView btnFinish;

  @NonNull
  public final AppCompatTextView btnSend;

  private FragmentGiftWishBinding(@NonNull View rootView, @NonNull AppCompatTextView tvTopDesc,
      @NonNull RecyclerView rvBriroNix, @NonNull AppCompatTextView btnFinish,
      @NonNull AppCompatTextView btnSend) {
    this.rootView = rootView;
    this.tvTopDesc = tvTopDesc;
    this.rvBriroNix = rvBriroNix;
    this.btnFinish = btnFinish;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWishBinding bind(@NonNull View rootView) {
    return new FragmentGiftWishBinding(rootView,
        rootView.findViewById(R.id.tv_top_desc),
        rootView.findViewById(R.id.rv_gift_wish),
        rootView.findViewById(R.id.btn_finish),
        rootView.findViewById(R.id.btn_send));
  }
}
