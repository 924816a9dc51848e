/*
 * Holds direct references to the seven views of a banner-style item, so callers can set them
 * without searching the layout again. The caller builds it through the constructor with views it
 * has already found, and nothing here inflates or looks up a layout. getRoot hands back the
 * ConstraintLayout passed first.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class BannerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView background;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final TextView infoText;

  public BannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView background, @NonNull LinearLayout container,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView tagText, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tagText = tagText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
