package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

/**
 * A guard-treasure page of the room's activity banner: one image, in the layout of the room's
 * activity pages (item_room_activity).
 */
public final class ItemBrileLioActivityBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final NetworkImageView icon;

  private ItemBrileLioActivityBannerBinding(@NonNull View rootView, @NonNull NetworkImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrileLioActivityBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_activity, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    NetworkImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
    if (icon == null) throw new NullPointerException("Missing required view in item_room_activity");
    return new ItemBrileLioActivityBannerBinding(root, icon);
  }
}
