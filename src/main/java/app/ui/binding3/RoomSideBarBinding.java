/*
 * Gives typed access to a layout whose root is a DragViewContainer holding four LinearLayoutCompat
 * panels, a FrameLayout, a SpreadLinearLayout, a RoomInvitedBellTimeLayout and the share and close
 * images. All eleven references are final and assigned once by the constructor. getRoot returns
 * the DragViewContainer, so adding the root to a parent brings the whole container and its
 * children with it.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanlatix.frame.commonui.drag.DragViewContainer;
import com.lanlatix.frame.commonui.widget.SpreadLinearLayout;
import com.lanlatix.weparty.room.invite.view.RoomInvitedBellTimeLayout;
import com.lanlatix.weparty.room.share.RoomShareImageView;

public final class RoomSideBarBinding implements ViewBinding {
  @NonNull
  public final DragViewContainer rootView;
  @NonNull
  public final LinearLayoutCompat bottomPanel;
  @NonNull
  public final RoomInvitedBellTimeLayout bellLayout;
  @NonNull
  public final AppCompatImageView closeImage;
  @NonNull
  public final FrameLayout frame;
  @NonNull
  public final LinearLayoutCompat footerPanel;
  @NonNull
  public final LinearLayoutCompat leftPanel;
  @NonNull
  public final LinearLayoutCompat rightPanel;
  @NonNull
  public final AppCompatImageView shareIcon;
  @NonNull
  public final RoomShareImageView shareImage;
  @NonNull
  public final SpreadLinearLayout spreadLayout;

  /**
   * The arguments follow a different order from the fields: footerPanel comes second after
   * bottomPanel, and closeImage, frame and bellLayout come before the share views. The four
   * LinearLayoutCompat panels and the two AppCompatImageViews share types, so a swapped argument
   * still compiles; match this parameter list exactly.
   */
  public RoomSideBarBinding(@NonNull DragViewContainer rootView,
      @NonNull LinearLayoutCompat bottomPanel, @NonNull LinearLayoutCompat footerPanel,
      @NonNull AppCompatImageView closeImage, @NonNull FrameLayout frame,
      @NonNull RoomInvitedBellTimeLayout bellLayout, @NonNull AppCompatImageView shareIcon,
      @NonNull RoomShareImageView shareImage, @NonNull LinearLayoutCompat leftPanel,
      @NonNull SpreadLinearLayout spreadLayout, @NonNull LinearLayoutCompat rightPanel) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.bellLayout = bellLayout;
    this.closeImage = closeImage;
    this.frame = frame;
    this.footerPanel = footerPanel;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.shareIcon = shareIcon;
    this.shareImage = shareImage;
    this.spreadLayout = spreadLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
