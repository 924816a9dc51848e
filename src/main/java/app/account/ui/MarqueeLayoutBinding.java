package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.MarqueeTextView;

/**
 * Holds the views of one inflated layout. The root is a ConstraintLayout, and it is the view this
 * binding hands out as its root.
 */
public final class MarqueeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final View divider;

  public MarqueeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarqueeTextView marqueeText, @NonNull View divider) {
    this.rootView = rootView;
    this.marqueeText = marqueeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
