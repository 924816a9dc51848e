/*
 * Collects the eight views of a coin screen: two layouts, a plain image and a network image, an
 * SVGA player, a title, a loading spinner and a video view. The fields are final and set once in
 * the constructor, and getRoot returns rootLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.effect.video.WPVideoView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class FragmentCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NetworkImageView networkImage;

  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final WPVideoView videoView;

  /**
   * Only stores references, and no code here starts, stops or releases svgaView or videoView, so
   * the caller keeps their playback state.
   */
  public FragmentCoinBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView,
      @NonNull NetworkImageView networkImage, @NonNull WenextSvgaView svgaView,
      @NonNull AppCompatTextView titleText, @NonNull QMUILoadingView loadingView,
      @NonNull WPVideoView videoView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.networkImage = networkImage;
    this.svgaView = svgaView;
    this.titleText = titleText;
    this.loadingView = loadingView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns rootLayout, not contentLayout; the two share a type, so argument order at
    // construction decides which is which.
    return rootLayout;
  }
}
