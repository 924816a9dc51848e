package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.banner.Banner;

/**
 * Binding of layout item_room_banner_item (RoomListBannerItemLayout): the banner strip, rcBanner,
 * is the view with id banner.
 */
public final class ItemRoomBannerItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final Banner rcBanner;

  private ItemRoomBannerItemBinding(@NonNull FrameLayout rootView, @NonNull Banner rcBanner) {
    this.rootView = rootView;
    this.rcBanner = rcBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.item_room_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBannerItemBinding bind(@NonNull View rootView) {
    Banner rcBanner = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.room.R.id.banner);
    if (rcBanner == null) {
      throw new NullPointerException("Missing required view with ID: banner");
    }
    return new ItemRoomBannerItemBinding((FrameLayout) rootView, rcBanner);
  }
}
