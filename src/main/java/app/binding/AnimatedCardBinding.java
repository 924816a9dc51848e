/*
 * Groups the typed views of one card layout: two WeAnimView children, a local and a network image,
 * a ConstraintLayout Group and two text views. It has no inflate or bind, so a caller must find
 * the views and pass them in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanlatix.frame.commonui.text.WenextTextView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class AnimatedCardBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final WeAnimView secondAnimView;

  @NonNull
  public final NetworkImageView networkImage;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing this one
   * shows or hides them together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final WenextTextView titleText;

  @NonNull
  public final WenextTextView subtitleText;

  /**
   * Each reference is stored as given, with no lookup or check. All of them should come from the
   * same tree under rootView.
   */
  public AnimatedCardBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animView,
      @NonNull AppCompatImageView imageView, @NonNull WeAnimView secondAnimView,
      @NonNull NetworkImageView networkImage, @NonNull Group group,
      @NonNull WenextTextView titleText, @NonNull WenextTextView subtitleText) {
    this.rootView = rootView;
    this.animView = animView;
    this.imageView = imageView;
    this.secondAnimView = secondAnimView;
    this.networkImage = networkImage;
    this.group = group;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
