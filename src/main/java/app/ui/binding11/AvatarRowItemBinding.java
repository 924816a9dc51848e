/*
 * Groups a ConstraintLayout root with three AvatarView children so code can reach them by field
 * instead of by id lookup. Nothing here inflates or finds views: the caller builds the binding
 * from views it already holds and reads the root back through getRoot.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;

public final class AvatarRowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar1;

  @NonNull
  public final AvatarView avatar2;

  @NonNull
  public final AvatarView avatar3;

  /**
   * Arguments map to avatar1, avatar2 and avatar3 in order, and all three share one type, so a
   * swapped order still compiles.
   */
  public AvatarRowItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar1,
      @NonNull AvatarView avatar2, @NonNull AvatarView avatar3) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
