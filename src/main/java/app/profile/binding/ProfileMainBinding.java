/*
 * Holds typed references to a CoordinatorLayout root and its children. These include an app bar, a
 * collapsing toolbar, a ViewPager2, a tab layout, a banner and two WeAnimView instances. Two
 * fields hold nested bindings, a ProfileUserInfoBinding and an IncludeBoiItemBinding, so their
 * views are reached through those objects. Everything arrives through the constructor; getRoot
 * returns the root.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.commonui.widget.banner.Banner;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ProfileMainBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CommonButton btnEdit;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout layBoi;

  @NonNull
  public final CommonTopBar ctbUser;

  @NonNull
  public final WeAnimView effectView;

  @NonNull
  public final WeAnimView effectView2;

  @NonNull
  public final ConstraintLayout layFollow;

  @NonNull
  public final Banner photoAlbum;

  /**
   * Header views are reached as profileHeader.someField, and profileHeader.getRoot() gives the
   * ConstraintLayout that binding was built from.
   */
  @NonNull
  public final ProfileUserInfoBinding profileHeader;

  @NonNull
  public final AppCompatImageView topLeftBack;

  @NonNull
  public final AppCompatImageView topRightMore;

  @NonNull
  public final ViewPager2 vpUser;

  /**
   * Like profileHeader, this is a binding object rather than a view; layBoi is a separate
   * ConstraintLayout field.
   */
  @NonNull
  public final IncludeBoiItemBinding vwBoi;

  @NonNull
  public final CommonTabLayout vwTab;

  @NonNull
  public final AppCompatTextView vwTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View vwStatusBar;

  /** The dark mask over the header background, shown over the default image. */
  @NonNull
  public final View vHeaderBgMask;

  /**
   * Parameters are not in field order: contentLayout and layBoi come before collapsingToolbar.
   * Adjacent parameters share types (contentLayout and layBoi, effectView and effectView2,
   * topLeftBack and topRightMore, viewLine, vwStatusBar and vHeaderBgMask), so a swap compiles and
   * only shows at run time. Each value is then stored by name, so only this parameter order has to
   * match.
   */
  public ProfileMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CommonButton btnEdit, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout layBoi, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CommonTopBar ctbUser,
      @NonNull WeAnimView effectView, @NonNull WeAnimView effectView2,
      @NonNull ConstraintLayout layFollow, @NonNull Banner photoAlbum,
      @NonNull ProfileUserInfoBinding profileHeader, @NonNull AppCompatImageView topLeftBack,
      @NonNull AppCompatImageView topRightMore, @NonNull ViewPager2 vpUser,
      @NonNull IncludeBoiItemBinding vwBoi, @NonNull CommonTabLayout vwTab,
      @NonNull AppCompatTextView vwTitle, @NonNull View viewLine, @NonNull View vwStatusBar,
      @NonNull View vHeaderBgMask) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnEdit = btnEdit;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.layBoi = layBoi;
    this.ctbUser = ctbUser;
    this.effectView = effectView;
    this.effectView2 = effectView2;
    this.layFollow = layFollow;
    this.photoAlbum = photoAlbum;
    this.profileHeader = profileHeader;
    this.topLeftBack = topLeftBack;
    this.topRightMore = topRightMore;
    this.vpUser = vpUser;
    this.vwBoi = vwBoi;
    this.vwTab = vwTab;
    this.vwTitle = vwTitle;
    this.viewLine = viewLine;
    this.vwStatusBar = vwStatusBar;
    this.vHeaderBgMask = vHeaderBgMask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
