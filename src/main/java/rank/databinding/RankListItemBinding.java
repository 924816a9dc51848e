/*
 * Gathers the twenty views of one rank list row, root included, as public final fields, so code
 * filling the row reaches each view directly instead of searching for it. The row combines six
 * NetworkImageView slots, three plain ImageView icons, one AppCompatImageView, three RankLiveMark
 * views and six AppCompatTextView texts. Every reference is set once by the constructor, so one
 * binding stays tied to a single inflated row for its whole life.
 */
package rank.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.rank.ranklist.view.RankLiveMark;

public final class RankListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatarImage;

  @NonNull
  public final NetworkImageView flagImage;

  @NonNull
  public final NetworkImageView badgeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final NetworkImageView frameImage;

  @NonNull
  public final NetworkImageView backgroundImage;

  @NonNull
  public final AppCompatImageView levelIcon;

  /**
   * Three separate RankLiveMark fields rather than a list; code that updates them must address
   * each one by name.
   */
  @NonNull
  public final RankLiveMark liveMarkOne;

  @NonNull
  public final RankLiveMark liveMarkTwo;

  @NonNull
  public final RankLiveMark liveMarkThree;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Twenty arguments assigned in field declaration order; because several share a type, swapping
   * two NetworkImageView or text arguments compiles without error and only shows up as wrong
   * content on screen.
   */
  public RankListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatarImage, @NonNull NetworkImageView flagImage,
      @NonNull NetworkImageView badgeImage, @NonNull ImageView iconImage,
      @NonNull ImageView arrowImage, @NonNull ImageView crownImage,
      @NonNull NetworkImageView coverImage, @NonNull NetworkImageView frameImage,
      @NonNull NetworkImageView backgroundImage, @NonNull AppCompatImageView levelIcon,
      @NonNull RankLiveMark liveMarkOne, @NonNull RankLiveMark liveMarkTwo,
      @NonNull RankLiveMark liveMarkThree, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView rankText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView countText,
      @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.flagImage = flagImage;
    this.badgeImage = badgeImage;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.crownImage = crownImage;
    this.coverImage = coverImage;
    this.frameImage = frameImage;
    this.backgroundImage = backgroundImage;
    this.levelIcon = levelIcon;
    this.liveMarkOne = liveMarkOne;
    this.liveMarkTwo = liveMarkTwo;
    this.liveMarkThree = liveMarkThree;
    this.nameText = nameText;
    this.rankText = rankText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.timeText = timeText;
  }

  /**
   * Returns the row's ConstraintLayout root received by the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
