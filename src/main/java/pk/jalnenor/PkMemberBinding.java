/*
 * Holds a ConstraintLayout root and four child views: a badge image, an AvatarView, a
 * RoomPKWinnerTeamView and a name text. The caller locates the views and passes them to the
 * constructor, which stores them in final fields. getRoot exposes only the outer layout.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.pk.view.RoomPKWinnerTeamView;

public final class PkMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final RoomPKWinnerTeamView winnerTeam;

  @NonNull
  public final AppCompatTextView nameText;

  public PkMemberBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView badge,
      @NonNull AvatarView avatar, @NonNull RoomPKWinnerTeamView winnerTeam,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.badge = badge;
    this.avatar = avatar;
    this.winnerTeam = winnerTeam;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout typed as View, as the ViewBinding interface declares.
    return rootView;
  }
}
