/*
 * Groups an item screen's avatar, content area, WenextSvgaView and top bar with a nested
 * IconRowBinding, so callers reach the icon row through infoRow rather than separate lookups.
 */
package app.ui.binding6;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class ItemBinding implements ViewBinding {
  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final ConstraintLayout content;

  /**
   * A whole child binding, not a view: its icons are read as infoRow.icon1 and so on, and its own
   * getRoot gives the row's outer layout.
   */
  @NonNull
  public final IconRowBinding infoRow;

  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final ConstraintLayout root;

  public ItemBinding(@NonNull final ConstraintLayout root,
      @NonNull final NetworkImageView avatar, @NonNull final ConstraintLayout content,
      @NonNull final IconRowBinding infoRow, @NonNull final WenextSvgaView svgaView,
      @NonNull final CommonTopBar topBar) {
    this.root = root;
    this.avatar = avatar;
    this.content = content;
    this.infoRow = infoRow;
    this.svgaView = svgaView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
