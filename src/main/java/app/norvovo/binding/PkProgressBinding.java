/*
 * Holds a progress layout's views: left and right avatars, left and right lists, a
 * NorvoVoProgressView, an icon, a divider, and status, time, subtitle, score and title texts. The
 * ConstraintLayout root is returned by getRoot, and callers construct the binding from views they
 * have already found.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.norvovo.widget.NorvoVoProgressView;

import androidx.viewbinding.ViewBinding;

public final class PkProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final NetworkImageView leftAvatar;

  @NonNull
  public final RecyclerView leftList;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final RecyclerView rightList;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final NetworkImageView rightAvatar;

  @NonNull
  public final NorvoVoProgressView progressView;

  /**
   * Each left argument directly precedes its same-typed right counterpart, and the five texts
   * arrive as status, time, subtitle, score, title. Any swap among same-typed arguments compiles
   * and silently misbinds views.
   */
  public PkProgressBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull NetworkImageView leftAvatar, @NonNull NetworkImageView rightAvatar,
      @NonNull RecyclerView leftList, @NonNull RecyclerView rightList,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView scoreText,
      @NonNull AppCompatTextView titleText, @NonNull View dividerView,
      @NonNull NorvoVoProgressView progressView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.leftAvatar = leftAvatar;
    this.leftList = leftList;
    this.dividerView = dividerView;
    this.statusText = statusText;
    this.timeText = timeText;
    this.rightList = rightList;
    this.subtitleText = subtitleText;
    this.scoreText = scoreText;
    this.titleText = titleText;
    this.rightAvatar = rightAvatar;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
