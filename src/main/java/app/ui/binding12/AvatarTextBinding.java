/*
 * Holds typed references to an avatar row: a ConstraintLayout root with an avatar, a name label
 * and a uid label. It has no inflate method, so a caller must find the four views and pass them to
 * the constructor.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;

public final class AvatarTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final TextView uid;

  /**
   * Stores each reference as given; nothing is looked up or checked here beyond the non-null
   * annotations.
   */
  public AvatarTextBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView name, @NonNull TextView uid) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.uid = uid;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
