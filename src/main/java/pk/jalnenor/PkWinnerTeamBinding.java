package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.pk.view.RoomPKWinnerTeamView;

/**
 * Holds the winner-team layout's views, including a RoomPKWinnerTeamView shown next to the logo
 * and texts.
 */
public final class PkWinnerTeamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final RoomPKWinnerTeamView winnerTeam;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final View background;

  /**
   * Four text views share a type, so argument order alone decides which holds name, score, rank
   * and count.
   */
  public PkWinnerTeamBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView logo,
      @NonNull RoomPKWinnerTeamView winnerTeam, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView scoreText, @NonNull AppCompatTextView rankText,
      @NonNull AppCompatTextView countText, @NonNull View background) {
    this.rootView = rootView;
    this.logo = logo;
    this.winnerTeam = winnerTeam;
    this.nameText = nameText;
    this.scoreText = scoreText;
    this.rankText = rankText;
    this.countText = countText;
    this.background = background;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
