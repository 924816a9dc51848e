package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lanlatix.frame.commonui.game.GameTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a LinearLayout holding four GameTextViews.
 */
public final class FourTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GameTextView first;

  @NonNull
  public final GameTextView forth;

  @NonNull
  public final GameTextView second;

  @NonNull
  public final GameTextView third;

  /**
   * The parameter order is first, forth, second, third, and not numeric order, so callers must
   * match it.
   */
  public FourTextBinding(@NonNull LinearLayout rootView, @NonNull GameTextView first,
      @NonNull GameTextView forth, @NonNull GameTextView second, @NonNull GameTextView third) {
    this.rootView = rootView;
    this.first = first;
    this.forth = forth;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
