/*
 * Wraps an icon and an auto-scrolling marquee text view.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;

public final class MarqueeItemBinding implements ViewBinding {
  /**
   * Declared as a plain View rather than a layout class, so getRoot promises nothing about the
   * root's layout type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AutoMarqueeTextView marqueeText;

  public MarqueeItemBinding(@NonNull View rootView, @NonNull AppCompatImageView iconView,
      @NonNull AutoMarqueeTextView marqueeText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.marqueeText = marqueeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
