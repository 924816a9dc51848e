/*
 * Keeps the references for one row: an icon, a network picture, three text views and a
 * RoomMicModeSwitcher, all under a ConstraintLayout root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.attr.widget.RoomMicModeSwitcher;

public final class RoomMicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final NetworkImageView picture;

  /**
   * primaryText, tipText and secondaryText share one type, so only their position in the
   * constructor decides which label lands in which field.
   */
  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AppCompatTextView secondaryText;

  /**
   * Held here only as a reference; this class sets no listener or state on the switcher.
   */
  @NonNull
  public final RoomMicModeSwitcher micModeSwitcher;

  /**
   * Arguments are stored without checks, in the same order as the fields, ending with the mic mode
   * switcher.
   */
  public RoomMicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull NetworkImageView picture,
      @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView tipText,
      @NonNull AppCompatTextView secondaryText,
      @NonNull RoomMicModeSwitcher micModeSwitcher) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.picture = picture;
    this.primaryText = primaryText;
    this.tipText = tipText;
    this.secondaryText = secondaryText;
    this.micModeSwitcher = micModeSwitcher;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
