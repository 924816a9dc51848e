/*
 * Groups the views of a header screen behind one ConstraintLayout root: cover and avatar images,
 * title and subtitle texts, a message list, a nested content layout and a fragment container.
 * Every reference comes through the constructor, with no lookup by id here. getRoot exposes the
 * root as the ViewBinding interface requires.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ChannelHeaderBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NetworkImageView avatarImage;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * The arguments follow their own order, not the field order: contentLayout and fragmentContainer
   * come right after the root, then the two images and the list, with titleText before
   * subtitleText.
   */
  public ChannelHeaderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout contentLayout,
      @NonNull final FragmentContainerView fragmentContainer,
      @NonNull final ImageView coverImage, @NonNull final NetworkImageView avatarImage,
      @NonNull final RecyclerView messageList, @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.messageList = messageList;
    this.titleText = titleText;
    this.fragmentContainer = fragmentContainer;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
