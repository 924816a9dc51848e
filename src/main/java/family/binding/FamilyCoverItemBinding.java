/*
 * Binds rows of item_family_season_star. The three inflate overloads all end in inflate(inflater,
 * parent, attachToParent), which inflates unattached, optionally adds the row to parent, then
 * calls bind. bind resolves five child views in a fixed order and throws on the first absent one,
 * naming its id, before building the holder around the ConstraintLayout root. Fields take their
 * ids positionally: avatar_iv fills coverImage, decor_iv fills cameraIcon, name_tv fills
 * coverTitle, rank_tv fills coverSubtitle and star_crown_ic fills headerIcon.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class FamilyCoverItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverImage;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final AppCompatTextView coverTitle;

  @NonNull
  public final AppCompatTextView coverSubtitle;

  @NonNull
  public final AppCompatImageView headerIcon;

  public FamilyCoverItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView coverImage, @NonNull AppCompatImageView cameraIcon,
      @NonNull AppCompatTextView coverTitle, @NonNull AppCompatTextView coverSubtitle,
      @NonNull AppCompatImageView headerIcon) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.cameraIcon = cameraIcon;
    this.coverTitle = coverTitle;
    this.coverSubtitle = coverSubtitle;
    this.headerIcon = headerIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the row's root layout attributes are not resolved against any
   * container.
   */
  public static FamilyCoverItemBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  public static FamilyCoverItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_season_star, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Parent only lends layout params here; attaching is left to the caller.
   */
  public static FamilyCoverItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Finds the views of item_family_season_star by their ids. */
  public static FamilyCoverItemBinding bind(View rootView) {
    // Checks run one by one, so when several views are missing only the first in this order is
    // reported; the message uses fixed id text rather than resolving a resource name.
    NetworkImageView coverImageV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.avatar_iv);
    if (coverImageV == null) throw new NullPointerException("Missing required view with ID: avatar_iv");
    AppCompatImageView cameraIconV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.decor_iv);
    if (cameraIconV == null) throw new NullPointerException("Missing required view with ID: decor_iv");
    AppCompatTextView coverTitleV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.name_tv);
    if (coverTitleV == null) throw new NullPointerException("Missing required view with ID: name_tv");
    AppCompatTextView coverSubtitleV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.rank_tv);
    if (coverSubtitleV == null) throw new NullPointerException("Missing required view with ID: rank_tv");
    AppCompatImageView headerIconV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.star_crown_ic);
    if (headerIconV == null) throw new NullPointerException("Missing required view with ID: star_crown_ic");
    // The cast requires the row root to be a ConstraintLayout, otherwise a ClassCastException is
    // thrown.
    return new FamilyCoverItemBinding((ConstraintLayout) rootView, coverImageV, cameraIconV, coverTitleV, coverSubtitleV, headerIconV);
  }
}
