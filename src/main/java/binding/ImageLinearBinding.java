/*
 * Holds a ConstraintLayout root and four of its children: an ImageView, a LinearLayout, a
 * GameTextView and a plain TextView. The constructor stores the views it is given in field order
 * and does no lookup or check of its own, so the caller decides which view fills each field.
 * getRoot returns the root for ViewBinding callers.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.game.GameTextView;
import androidx.viewbinding.ViewBinding;

public final class ImageLinearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottomTabLeft;

  @NonNull
  public final LinearLayout layoutBottomTabRight;

  @NonNull
  public final GameTextView tvBottomTabTitle;

  @NonNull
  public final TextView tvBottomTabTitleTip;

  public ImageLinearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBottomTabLeft, @NonNull LinearLayout layoutBottomTabRight,
      @NonNull GameTextView tvBottomTabTitle, @NonNull TextView tvBottomTabTitleTip) {
    this.rootView = rootView;
    this.ivBottomTabLeft = ivBottomTabLeft;
    this.layoutBottomTabRight = layoutBottomTabRight;
    this.tvBottomTabTitle = tvBottomTabTitle;
    this.tvBottomTabTitleTip = tvBottomTabTitleTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
