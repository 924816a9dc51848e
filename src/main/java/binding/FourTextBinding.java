/*
 * Holds the root LinearLayout of one layout and its four GameTextView children, so callers can
 * reach them without lookups of their own. bind searches under the given root by id in the order
 * day, hour, minute, second. It stops at the first child it cannot find with a
 * NullPointerException naming that id. Otherwise it casts the root to LinearLayout and passes all
 * five views to the constructor, whose parameter order differs from the lookup order.
 */
package binding;

import ViewBindings.ViewFinder;

import com.lanlatix.weparty.couple.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lanlatix.frame.commonui.game.GameTextView;
import androidx.viewbinding.ViewBinding;

public final class FourTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GameTextView tvDay;

  @NonNull
  public final GameTextView tvSecond;

  @NonNull
  public final GameTextView tvHour;

  @NonNull
  public final GameTextView tvMinute;

  /**
   * The parameter order is tvDay, tvSecond, tvHour, tvMinute, and not numeric order, so callers must
   * match it.
   */
  public FourTextBinding(@NonNull LinearLayout rootView, @NonNull GameTextView tvDay,
      @NonNull GameTextView tvSecond, @NonNull GameTextView tvHour, @NonNull GameTextView tvMinute) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvSecond = tvSecond;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
  }

  /** Binds layout_couple_week_time: the remaining days, hours, minutes and seconds. */
  @NonNull
  public static FourTextBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so every exception message names the resource that was
    // being searched when it failed.
    int id;
    id = R.id.tv_d;
    GameTextView tvDay = ViewFinder.findChildViewById(id, rootView);
    if (tvDay == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tv_h;
    GameTextView tvHour = ViewFinder.findChildViewById(id, rootView);
    if (tvHour == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tv_m;
    GameTextView tvMinute = ViewFinder.findChildViewById(id, rootView);
    if (tvMinute == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tv_s;
    GameTextView tvSecond = ViewFinder.findChildViewById(id, rootView);
    if (tvSecond == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Runs only after all four children were found; the cast throws ClassCastException when the
    // root view is not a LinearLayout.
    return new FourTextBinding((LinearLayout) rootView, tvDay, tvSecond, tvHour, tvMinute);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
