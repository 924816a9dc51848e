/*
 * Holds final references to a ConstraintLayout root and twenty-four views inside it, among them
 * two nested bindings, headerInfo (a WenextTextBinding) and bottomBar (a ThreeItemBinding), whose
 * own views are reached through those objects rather than through fields here. Nothing is looked
 * up here: the caller finds every view and passes all twenty-five to the constructor, and getRoot
 * returns root.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.progress.SinWaveProgressBar;
import com.google.android.material.tabs.TabLayout;
import com.tencent.qgame.animplayer.AnimView;

public final class MainPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * animView and effectAnimView are two separate AnimView references of the same type, so each
   * caller must pick the field for the view it means.
   */
  @NonNull
  public final AnimView animView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView avatarIcon;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView badgeIcon;

  /**
   * headerInfo groups a title, a subtitle and a WenextTextView under its own root, so code that
   * touches them goes through headerInfo.titleText and the like.
   */
  @NonNull
  public final WenextTextBinding headerInfo;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ThreeItemBinding bottomBar;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final AnimView effectAnimView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final SinWaveProgressBar waveProgress;

  /**
   * waveProgress and secondWaveProgress are both SinWaveProgressBar, so only the field name tells
   * them apart.
   */
  @NonNull
  public final SinWaveProgressBar secondWaveProgress;

  /**
   * topDivider through emptyView are typed only as View, so any View subclass found for them fits.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View maskView;

  @NonNull
  public final View emptyView;

  /**
   * Twenty-five positional parameters, five of them AppCompatTextView, five AppCompatImageView and
   * five plain View: passing two of the same type in swapped order compiles and only shows up at
   * run time as the wrong view being updated. The parameter order matches the field order.
   */
  public MainPanelBinding(@NonNull ConstraintLayout root, @NonNull AnimView animView,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView countText,
      @NonNull AppCompatImageView avatarIcon, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatImageView badgeIcon, @NonNull WenextTextBinding headerInfo,
      @NonNull RecyclerView listView, @NonNull ThreeItemBinding bottomBar,
      @NonNull AppCompatTextView priceText, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull AppCompatImageView giftIcon,
      @NonNull AnimView effectAnimView, @NonNull AppCompatImageView coverImage,
      @NonNull SinWaveProgressBar waveProgress, @NonNull SinWaveProgressBar secondWaveProgress,
      @NonNull View topDivider, @NonNull View dividerView, @NonNull View overlayView,
      @NonNull View maskView, @NonNull View emptyView) {
    this.root = root;
    this.animView = animView;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.avatarIcon = avatarIcon;
    this.nameText = nameText;
    this.badgeIcon = badgeIcon;
    this.headerInfo = headerInfo;
    this.listView = listView;
    this.bottomBar = bottomBar;
    this.priceText = priceText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.giftIcon = giftIcon;
    this.effectAnimView = effectAnimView;
    this.coverImage = coverImage;
    this.waveProgress = waveProgress;
    this.secondWaveProgress = secondWaveProgress;
    this.topDivider = topDivider;
    this.dividerView = dividerView;
    this.overlayView = overlayView;
    this.maskView = maskView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
