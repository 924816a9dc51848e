package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.game.GameTextView;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.WenextSvgaView;
import com.tencent.qgame.animplayer.AnimView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout built from tabs and a pager. groupCp and groupUserTop are nested
 * bindings and not plain views.
 */
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FourTextBinding groupCp;

  @NonNull
  public final CoupleHeadBinding groupUserTop;

  @NonNull
  public final ImageView ivScrollLeft;

  @NonNull
  public final ImageView ivScrollRight;

  @NonNull
  public final TabLayout tabContainer;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final GameTextView tvUserName;

  @NonNull
  public final GameTextView tvUserUid;

  @NonNull
  public final AnimView effectIntimate;

  @NonNull
  public final WenextSvgaView svgaEffect;

  @NonNull
  public final ViewPager2 vpContainer;

  /**
   * Every argument is stored as it is, including the two nested bindings, which the caller must
   * build beforehand.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FourTextBinding groupCp,
      @NonNull CoupleHeadBinding groupUserTop, @NonNull ImageView ivScrollLeft,
      @NonNull ImageView ivScrollRight, @NonNull TabLayout tabContainer,
      @NonNull LinearLayout topContainer, @NonNull GameTextView tvUserName,
      @NonNull GameTextView tvUserUid, @NonNull AnimView effectIntimate,
      @NonNull WenextSvgaView svgaEffect, @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.groupCp = groupCp;
    this.groupUserTop = groupUserTop;
    this.ivScrollLeft = ivScrollLeft;
    this.ivScrollRight = ivScrollRight;
    this.tabContainer = tabContainer;
    this.topContainer = topContainer;
    this.tvUserName = tvUserName;
    this.tvUserUid = tvUserUid;
    this.effectIntimate = effectIntimate;
    this.svgaEffect = svgaEffect;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
