/*
 * Holds typed references to a list item's views: a ConstraintLayout root, an AutoMarqueeTextView
 * title and a NetworkImageView image. The constructor only stores the three views it is given, so
 * the caller must already have them. getRoot hands the root back to ViewBinding users.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class AutoMarqueeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 标题
   */
  @NonNull
  public final AutoMarqueeTextView title;

  /**
   * 图标
   */
  @NonNull
  public final NetworkImageView image;

  /**
   * The fields are final and set only here, so each binding stays tied to the views it was built
   * with.
   */
  public AutoMarqueeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoMarqueeTextView title, @NonNull NetworkImageView image) {
    this.rootView = rootView;
    this.title = title;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
