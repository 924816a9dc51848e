package app.ui.binding8;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.effect.video.WPVideoView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a ScrollView, so getRoot returns a scrolling container rather than a
 * ConstraintLayout.
 */
public final class ProfileScrollBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final WPVideoView videoView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final NetworkImageView avatarImage;

  /**
   * Seventeen positional views, ordered differently from the fields. Several share a type (three
   * ConstraintLayouts, four text views, two image and two network image views), so a misordered
   * call still compiles and wires the wrong view.
   */
  public ProfileScrollBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView headerImage,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatTextView priceText,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView countText,
      @NonNull AppCompatTextView descriptionText, @NonNull NetworkImageView coverImage,
      @NonNull NetworkImageView avatarImage, @NonNull Space spacer,
      @NonNull WenextSvgaView svgaView, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView nameText,
      @NonNull WPVideoView videoView) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.headerLayout = headerLayout;
    this.priceText = priceText;
    this.footerLayout = footerLayout;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.svgaView = svgaView;
    this.titleText = titleText;
    this.headerImage = headerImage;
    this.backImage = backImage;
    this.videoView = videoView;
    this.nameText = nameText;
    this.topBar = topBar;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
