/*
 * Holds a profile header's banner and avatar images, title and subtitle texts, content and footer
 * layouts, a WenextSvgaView and a CommonTopBar, assigned once in the constructor; getRoot returns
 * the outer ConstraintLayout passed first.
 */
package app.ui.binding6;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final NetworkImageView banner;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final ConstraintLayout root;

  /**
   * banner and avatar are both NetworkImageView, title and subtitle both AppCompatTextView, and
   * root, content and footer all ConstraintLayout, so swapping any two of a kind compiles but
   * mislabels views.
   */
  public ProfileHeaderBinding(@NonNull final ConstraintLayout root,
      @NonNull final NetworkImageView banner, @NonNull final ConstraintLayout content,
      @NonNull final NetworkImageView avatar, @NonNull final AppCompatTextView title,
      @NonNull final AppCompatTextView subtitle, @NonNull final ConstraintLayout footer,
      @NonNull final WenextSvgaView svgaView, @NonNull final CommonTopBar topBar) {
    this.root = root;
    this.banner = banner;
    this.content = content;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.footer = footer;
    this.svgaView = svgaView;
    this.topBar = topBar;
  }

  /**
   * Returns the root given to the constructor, not content, which is a separate inner layout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
