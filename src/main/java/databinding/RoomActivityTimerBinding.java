package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.room.R;

/** The views of the room's CP activity timer (layout layout_room_activity_timer, merged into its ActivityTimerView). */
public final class RoomActivityTimerBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;
  @NonNull
  public final AppCompatImageView iconView;
  @NonNull
  public final AppCompatTextView labelText;

  private RoomActivityTimerBinding(@NonNull ViewGroup rootView, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the timer's views into [parent], which becomes the root. */
  @NonNull
  public static RoomActivityTimerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.layout_room_activity_timer, parent, true);
    return bind(parent);
  }

  @NonNull
  public static RoomActivityTimerBinding bind(@NonNull ViewGroup root) {
    AppCompatImageView iconView = ViewBindings.findChildViewById(root, R.id.iv_status);
    AppCompatTextView labelText = ViewBindings.findChildViewById(root, R.id.tv_time);
    if (iconView == null || labelText == null) {
      throw new NullPointerException("Missing required view in layout_room_activity_timer");
    }
    return new RoomActivityTimerBinding(root, iconView, labelText);
  }
}
