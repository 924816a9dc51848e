package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.music.R;

/**
 * Binding of layout_music_control_panel (the music dialog's control panel, MusicControlComp): the
 * song's info row (name, elapsed time, duration), the progress bar and the play/pause, play mode,
 * volume and close buttons.
 */
public final class MusicControlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout playerInfoContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView currentTimeText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatSeekBar progressSeekBar;

  @NonNull
  public final AppCompatImageView playModeButton;

  @NonNull
  public final AppCompatImageView playPauseButton;

  @NonNull
  public final AppCompatImageView volumeButton;

  @NonNull
  public final AppCompatImageView playClose;

  private MusicControlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout playerInfoContainer,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView currentTimeText,
      @NonNull AppCompatTextView durationText, @NonNull AppCompatSeekBar progressSeekBar,
      @NonNull AppCompatImageView playModeButton, @NonNull AppCompatImageView playPauseButton,
      @NonNull AppCompatImageView volumeButton, @NonNull AppCompatImageView playClose) {
    this.rootView = rootView;
    this.playerInfoContainer = playerInfoContainer;
    this.titleText = titleText;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.progressSeekBar = progressSeekBar;
    this.playModeButton = playModeButton;
    this.playPauseButton = playPauseButton;
    this.volumeButton = volumeButton;
    this.playClose = playClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicControlBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.info_layout, R.id.music_name, R.id.play_time, R.id.duration_time, R.id.play_progress,
        R.id.play_mode, R.id.play_btn, R.id.play_volume, R.id.play_close};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new MusicControlBinding((LinearLayout) rootView, (LinearLayout) views[0], (AppCompatTextView) views[1],
        (AppCompatTextView) views[2], (AppCompatTextView) views[3], (AppCompatSeekBar) views[4],
        (AppCompatImageView) views[5], (AppCompatImageView) views[6], (AppCompatImageView) views[7],
        (AppCompatImageView) views[8]);
  }
}
