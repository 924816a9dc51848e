package app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.music.R;

/**
 * Binding of a music list row (layout item_music): the song's title and artist, the playing mark,
 * the row's options icon and its play icon.
 */
public final class ItemLocalMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView artistText;

  @NonNull
  public final AppCompatImageView playingAnimation;

  @NonNull
  public final AppCompatImageView optionsView;

  @NonNull
  public final AppCompatImageView playIcon;

  private ItemLocalMusicBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView artistText, @NonNull AppCompatImageView playingAnimation,
      @NonNull AppCompatImageView optionsView, @NonNull AppCompatImageView playIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.artistText = artistText;
    this.playingAnimation = playingAnimation;
    this.optionsView = optionsView;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalMusicBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    return bind(inflater.inflate(R.layout.item_music, parent, false));
  }

  @NonNull
  public static ItemLocalMusicBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
      id = R.id.music_info;
      AppCompatTextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText != null) {
        id = R.id.playing_iv;
        AppCompatImageView playingAnimation = ViewBindings.findChildViewById(rootView, id);
        if (playingAnimation != null) {
          id = R.id.add_iv;
          AppCompatImageView optionsView = ViewBindings.findChildViewById(rootView, id);
          if (optionsView != null) {
            id = R.id.play_btn;
            AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon != null) {
              return new ItemLocalMusicBinding((ConstraintLayout) rootView, titleText, artistText,
                  playingAnimation, optionsView, playIcon);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
