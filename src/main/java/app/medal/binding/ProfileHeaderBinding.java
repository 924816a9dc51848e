/*
 * Holds the views of a profile header: a ConstraintLayout root, a RoundConstraintLayout, an
 * AvatarView, a MedalImageView, a CommonTopBar, six text views and two plain views. The
 * constructor takes thirteen views already found and stores each in a final field without checks,
 * so callers must match its parameter order exactly. Several parameters share the type
 * AppCompatTextView or View, so swapping two of them still compiles but binds the wrong view.
 * getRoot returns only the outer root.
 */
package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.module.medal.view.MedalImageView;

/** View binding implementation */
public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RoundConstraintLayout roundLayout;

  @NonNull public final AvatarView avatar;

  @NonNull public final MedalImageView medalImage;

  @NonNull public final CommonTopBar topBar;

  @NonNull public final AppCompatTextView nameText;

  @NonNull public final AppCompatTextView ageText;

  @NonNull public final AppCompatTextView genderText;

  @NonNull public final AppCompatTextView locationText;

  @NonNull public final AppCompatTextView signText;

  @NonNull public final AppCompatTextView followText;

  /**
   * divider and footerDivider are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull public final View divider;

  @NonNull public final View footerDivider;

  public ProfileHeaderBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout roundLayout,
      @NonNull AvatarView avatar,
      @NonNull MedalImageView medalImage,
      @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView ageText,
      @NonNull AppCompatTextView genderText,
      @NonNull AppCompatTextView locationText,
      @NonNull AppCompatTextView signText,
      @NonNull AppCompatTextView followText,
      @NonNull View divider,
      @NonNull View footerDivider) {
    this.rootView = rootView;
    this.roundLayout = roundLayout;
    this.avatar = avatar;
    this.medalImage = medalImage;
    this.topBar = topBar;
    this.nameText = nameText;
    this.ageText = ageText;
    this.genderText = genderText;
    this.locationText = locationText;
    this.signText = signText;
    this.followText = followText;
    this.divider = divider;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
