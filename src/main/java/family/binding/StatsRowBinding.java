/*
 * Binds view_family_remain_time, a LinearLayoutCompat row of four texts found by the ids tv_day,
 * tv_hour, tv_minute and tv_second. inflate creates the row without attaching it, adds it to the
 * parent when asked, and passes it to bind. bind stops with a NullPointerException naming the
 * layout if any text is absent.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class StatsRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Holds tv_day.
   */
  @NonNull
  public final AppCompatTextView firstText;

  /**
   * Holds tv_hour.
   */
  @NonNull
  public final AppCompatTextView secondText;

  /**
   * Holds tv_minute.
   */
  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * Holds tv_second.
   */
  @NonNull
  public final AppCompatTextView fourthText;

  public StatsRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates view_family_remain_time (the views this binding holds, by id). */
  @NonNull
  public static StatsRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.view_family_remain_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsRowBinding bind(@NonNull View rootView) {
    AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_day);
    AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_hour);
    AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_minute);
    AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_second);
    if (firstText == null || secondText == null || thirdText == null || fourthText == null) {
      throw new NullPointerException("Missing required view in view_family_remain_time");
    }
    // The root must be a LinearLayoutCompat for this cast to succeed; the texts are passed in day,
    // hour, minute, second order as first to fourth.
    return new StatsRowBinding((LinearLayoutCompat) rootView, firstText, secondText, thirdText, fourthText);
  }
}
