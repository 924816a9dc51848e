/*
 * Wraps a banner and its circle indicator from the room game layout. inflate attaches that layout
 * to the given parent and then hands the parent to bind, which finds both children by id and fails
 * fast with a NullPointerException if either is absent.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.frame.commonui.widget.banner.Banner;
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.room.R;

public final class BannerIndicatorBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts any view, including the parent that inflate passes
   * in.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator indicator;

  public BannerIndicatorBinding(@NonNull View rootView, @NonNull Banner banner,
      @NonNull CircleIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the room's game banner (layout layout_room_game) into [parent], which becomes the root. */
  @NonNull
  public static BannerIndicatorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.layout_room_game, parent, true);
    return bind(parent);
  }

  @NonNull
  public static BannerIndicatorBinding bind(@NonNull View root) {
    Banner banner = ViewBindings.findChildViewById(root, R.id.banner);
    CircleIndicator indicator = ViewBindings.findChildViewById(root, R.id.indicator);
    // Both views are checked in one test, so the message names the layout rather than which id was
    // not found.
    if (banner == null || indicator == null) {
      throw new NullPointerException("Missing required view in layout_room_game");
    }
    return new BannerIndicatorBinding(root, banner, indicator);
  }
}
