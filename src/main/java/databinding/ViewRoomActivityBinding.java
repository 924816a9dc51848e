package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.frame.commonui.widget.banner.Banner;
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator;
import com.lanlatix.weparty.room.R;

/** The views of the room's activity banner (layout layout_room_activity, merged into its RoomActivityView). */
public final class ViewRoomActivityBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;
  @NonNull
  public final Banner banner;
  @NonNull
  public final CircleIndicator indicator;

  private ViewRoomActivityBinding(@NonNull ViewGroup rootView, @NonNull Banner banner, @NonNull CircleIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the banner's views into [parent], which becomes the root. */
  @NonNull
  public static ViewRoomActivityBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.layout_room_activity, parent, true);
    return bind(parent);
  }

  @NonNull
  public static ViewRoomActivityBinding bind(@NonNull ViewGroup root) {
    Banner banner = ViewBindings.findChildViewById(root, R.id.banner);
    CircleIndicator indicator = ViewBindings.findChildViewById(root, R.id.indicator);
    if (banner == null || indicator == null) {
      throw new NullPointerException("Missing required view in layout_room_activity");
    }
    return new ViewRoomActivityBinding(root, banner, indicator);
  }
}
