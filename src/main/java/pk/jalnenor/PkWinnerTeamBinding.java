/*
 * Binds a ConstraintLayout root holding an image, a RoomPKWinnerTeamView, four text views and a
 * plain View. inflate creates the tree, can attach it to parent, and passes the root to bind. bind
 * looks up seven ids in a fixed order and builds the binding only when every one of them is found.
 * The first absent id stops the lookup and is reported in a NullPointerException.
 */
package pk.jalnenor;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.pk.R;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.pk.view.RoomPKWinnerTeamView;

public final class PkWinnerTeamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.iv_right_bg.
   */
  @NonNull
  public final AppCompatImageView logo;

  /**
   * Looked up by R.id.rv_members.
   */
  @NonNull
  public final RoomPKWinnerTeamView winnerTeam;

  /**
   * nameText, scoreText, rankText and countText are found by R.id.tv_blue_score, tv_red_score,
   * tv_time and tv_winner_team respectively.
   */
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Looked up by R.id.v_line.
   */
  @NonNull
  public final View background;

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

  /** Inflates layout_pk_history_item into parent (attached when attachToParent), as a generated binding does. */
  @NonNull
  public static PkWinnerTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater returning root rather than parent, while parent still supplies its
    // layout parameters.
    View root = inflater.inflate(R.layout.layout_pk_history_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkWinnerTeamBinding bind(@NonNull View root) {
    int id;
    // Lookups run from iv_right_bg to v_line; if, say, tv_time and v_line are both absent, the
    // fifth check breaks first and the message names tv_time.
    missingId: {
      id = R.id.iv_right_bg;
      AppCompatImageView logo = ViewBindings.findChildViewById(root, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.rv_members;
      RoomPKWinnerTeamView winnerTeam = ViewBindings.findChildViewById(root, id);
      if (winnerTeam == null) {
        break missingId;
      }
      id = R.id.tv_blue_score;
      AppCompatTextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.tv_red_score;
      AppCompatTextView scoreText = ViewBindings.findChildViewById(root, id);
      if (scoreText == null) {
        break missingId;
      }
      id = R.id.tv_time;
      AppCompatTextView rankText = ViewBindings.findChildViewById(root, id);
      if (rankText == null) {
        break missingId;
      }
      id = R.id.tv_winner_team;
      AppCompatTextView countText = ViewBindings.findChildViewById(root, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.v_line;
      // Declared as View, so this lookup accepts any view class carrying the id, whereas the typed
      // lookups above throw ClassCastException when the found view has another type.
      View background = ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }
      // All seven were found; arguments go in constructor order, matching the id-to-field mapping
      // above.
      return new PkWinnerTeamBinding((ConstraintLayout) root, logo, winnerTeam, nameText, scoreText, rankText, countText, background);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
