/*
 * Pairs a MarqueeTextView title with a WeAnimView under a ConstraintLayout root, storing the
 * caller-supplied views in final fields. getRoot returns that root so ViewBinding users can add it
 * to a hierarchy.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.MarqueeTextView;
import com.lanlatix.frame.effect.view.WeAnimView;

public final class MarqueeAnimItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 标题
   */
  @NonNull
  public final MarqueeTextView title;

  /**
   * 动画
   */
  @NonNull
  public final WeAnimView animView;

  /**
   * Stores the three arguments unchanged and adds no behaviour to the title or animation view.
   */
  public MarqueeAnimItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarqueeTextView title, @NonNull WeAnimView animView) {
    this.rootView = rootView;
    this.title = title;
    this.animView = animView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
