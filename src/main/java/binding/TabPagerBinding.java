/*
 * Gathers the views of a page with tabs, a pager, two icons, invite texts and two animation views
 * under a ConstraintLayout root. bind looks up each part under the root in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. The two included parts are
 * first fetched as plain views and then handed to their own bind methods, which run before the
 * later lookups. The root is cast only after every step succeeds, and then thirteen values go to
 * the constructor.
 */
package binding;

import ViewBindings.ViewFinder;

import com.lanlatix.weparty.couple.R;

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
 * View binding for a layout built from tabs and a pager. includeLcwt and includeRanking are nested
 * bindings and not plain views.
 */
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FourTextBinding includeLcwt;

  @NonNull
  public final CoupleHeadBinding includeRanking;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final GameTextView titleText;

  @NonNull
  public final GameTextView subtitleText;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FourTextBinding includeLcwt,
      @NonNull CoupleHeadBinding includeRanking, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout llInvite, @NonNull GameTextView titleText,
      @NonNull GameTextView subtitleText, @NonNull AnimView animView,
      @NonNull WenextSvgaView svgaView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.includeLcwt = includeLcwt;
    this.includeRanking = includeRanking;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.tabLayout = tabLayout;
    this.llInvite = llInvite;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.animView = animView;
    this.svgaView = svgaView;
    this.viewPager = viewPager;
  }

  /** Binds activity_couple_week_list (the couple weekly list page), with its two included parts. */
  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // id is reused across all lookups, so any exception names the resource that was missing at
    // that step.
    int id;
    id = R.id.cl_content;
    // cl_content is looked up first, so a layout without it fails before either include is bound.
    ConstraintLayout contentLayout = ViewFinder.findChildViewById(id, rootView);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.include_lcwt;
    // Fetched as a plain View; FourTextBinding.bind then casts it to LinearLayout and finds the
    // four text views inside it.
    View lcwtView = ViewFinder.findChildViewById(id, rootView);
    if (lcwtView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // If a child is missing inside the include, FourTextBinding.bind throws with that child's id,
    // such as tv_d, not with include_lcwt.
    FourTextBinding includeLcwt = FourTextBinding.bind(lcwtView);
    id = R.id.includeRanking;
    View rankingView = ViewFinder.findChildViewById(id, rootView);
    if (rankingView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // CoupleHeadBinding.bind runs here, before the icon, tab and pager lookups, so any exception
    // it throws stops binding at this point.
    CoupleHeadBinding includeRanking = CoupleHeadBinding.bind(rankingView);
    // iv_back and iv_explain become leftIcon and rightIcon; the field names do not follow the ids.
    id = R.id.iv_back;
    ImageView leftIcon = ViewFinder.findChildViewById(id, rootView);
    if (leftIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.iv_explain;
    ImageView rightIcon = ViewFinder.findChildViewById(id, rootView);
    if (rightIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // lTab must be a TabLayout. It and the ViewPager2 below are stored side by side, and nothing
    // here links the two.
    id = R.id.lTab;
    TabLayout tabLayout = ViewFinder.findChildViewById(id, rootView);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.llInvite;
    LinearLayout llInvite = ViewFinder.findChildViewById(id, rootView);
    if (llInvite == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // titleText is bound to tvInvite and subtitleText to tvMyReward, so the ids, not the field
    // names, show which text is which.
    id = R.id.tvInvite;
    GameTextView titleText = ViewFinder.findChildViewById(id, rootView);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tvMyReward;
    GameTextView subtitleText = ViewFinder.findChildViewById(id, rootView);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.v_animView;
    AnimView animView = ViewFinder.findChildViewById(id, rootView);
    if (animView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.v_svga;
    WenextSvgaView svgaView = ViewFinder.findChildViewById(id, rootView);
    if (svgaView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.view_pager;
    // view_pager is the last lookup; reaching it means every earlier view and both includes were
    // found.
    ViewPager2 viewPager = ViewFinder.findChildViewById(id, rootView);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Arguments follow the constructor's parameter order, which matches field order; the root cast
    // throws ClassCastException if the layout's top view is not a ConstraintLayout.
    return new TabPagerBinding((ConstraintLayout) rootView, contentLayout, includeLcwt, includeRanking, leftIcon,
        rightIcon, tabLayout, llInvite, titleText, subtitleText, animView, svgaView, viewPager);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
