/*
 * Keeps typed references to a ConstraintLayout row holding a NetworkImageView icon, a plain
 * AppCompatTextView label and an AutoMarqueeDraweeTextView. The constructor stores each view once
 * in final fields, in the same order as the fields are declared. getRoot returns the row, so it
 * can be attached or passed on as a ViewBinding.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeDraweeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class MarqueeTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final NetworkImageView iconImage;
  @NonNull
  public final AppCompatTextView labelText;
  @NonNull
  public final AutoMarqueeDraweeTextView marqueeText;

  public MarqueeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView iconImage, @NonNull AppCompatTextView labelText,
      @NonNull AutoMarqueeDraweeTextView marqueeText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.marqueeText = marqueeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
