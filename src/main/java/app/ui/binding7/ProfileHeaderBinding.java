/*
 * Inflates and binds one region row layout that holds an inner ConstraintLayout, three
 * AppCompatImageViews and two AppCompatTextViews. inflate creates the row and, if asked, adds it
 * to the given parent. It then finds the six children by id and throws if any is missing before
 * wrapping them with the root.
 */
package app.ui.binding7;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  public ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  /** Inflates and binds one region row (setting layout item_setting_change_region). */
  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from a non-null parent, while attaching is done explicitly below; with a null parent the
    // root's own layout params are not applied.
    View root = inflater.inflate(com.lanlatix.weparty.setting.R.layout.item_setting_change_region, parent, false);
    // parent may be null only when attachToParent is false, or addView throws
    // NullPointerException; the row is added before the lookups, so a missing id throws after the
    // row is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Ids map as contentLayout to cl_change_btn, firstIcon to iv_cur_region, secondIcon to
    // iv_right, thirdIcon to iv_status, titleText to tv_region and subtitleText to tv_status.
    ConstraintLayout contentLayout = root.findViewById(com.lanlatix.weparty.setting.R.id.cl_change_btn);
    AppCompatImageView firstIcon = root.findViewById(com.lanlatix.weparty.setting.R.id.iv_cur_region);
    AppCompatImageView secondIcon = root.findViewById(com.lanlatix.weparty.setting.R.id.iv_right);
    AppCompatImageView thirdIcon = root.findViewById(com.lanlatix.weparty.setting.R.id.iv_status);
    AppCompatTextView titleText = root.findViewById(com.lanlatix.weparty.setting.R.id.tv_region);
    AppCompatTextView subtitleText = root.findViewById(com.lanlatix.weparty.setting.R.id.tv_status);
    if (contentLayout == null || firstIcon == null || secondIcon == null || thirdIcon == null
        || titleText == null || subtitleText == null) {
      throw new NullPointerException("Missing required view in item_setting_change_region");
    }
    return new ProfileHeaderBinding((ConstraintLayout) root, contentLayout, firstIcon, secondIcon,
        thirdIcon, titleText, subtitleText);
  }

}
