/*
 * Binds a rank user row of avatar, flag, live mark, nickname, rank and value views. bind looks
 * each view up by resource id under the given root, stops at the first one that is absent and
 * reports it by resource name; when all are present it builds the binding around the root cast to
 * ConstraintLayout.
 */
package rank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.rank.R;
import com.lanlatix.weparty.rank.ranklist.view.RankLiveMark;

public final class RankUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatarImage;

  @NonNull
  public final NetworkImageView flagImage;

  @NonNull
  public final RankLiveMark liveMark;

  @NonNull
  public final UserNameTextView nameText;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final AppCompatTextView valueText;

  public RankUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatarImage, @NonNull NetworkImageView flagImage,
      @NonNull RankLiveMark liveMark, @NonNull UserNameTextView nameText,
      @NonNull AppCompatTextView rankText, @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.flagImage = flagImage;
    this.liveMark = liveMark;
    this.nameText = nameText;
    this.rankText = rankText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout containing all six child ids; otherwise an
   * exception is thrown rather than null returned.
   */
  @NonNull
  public static RankUserBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with a single
    // break.
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_national_flag;
      NetworkImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      // The cast runs only after the avatar and flag are found, so a missing avatar or flag is
      // reported first, while a root of another type that has them throws ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.live_mark;
      RankLiveMark liveMark = ViewBindings.findChildViewById(rootView, id);
      if (liveMark == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      UserNameTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // If the first five lookups succeed and this one fails, id stays R.id.tv_value and the
      // message ends with that id's resource name.
      id = R.id.tv_value;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new RankUserBinding(layout, avatarImage, flagImage, liveMark,
          nameText, rankText, valueText);
    }
    // getResourceName gives the package:type/entry form, which is easier to trace than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
