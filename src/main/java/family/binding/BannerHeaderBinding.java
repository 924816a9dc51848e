/*
 * Holds direct references to the views of one inflated layout so callers reach them without
 * repeated lookups. inflate builds the view tree and hands it to bind, which looks up six children
 * by id and passes them with the root to the constructor. The resulting object only stores final
 * fields and never changes. bind must find every required child, or no binding is produced.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.banner.Banner;
import com.lanlatix.weparty.family.view.FamilyTreeRankAvatarView;

/**
 * An instance exists only after bind found all six child views, so each field can be used without
 * a null check.
 */
public final class BannerHeaderBinding implements ViewBinding {
    /**
     * The same view returned by getRoot; bind gets it by casting the view it is given.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FamilyTreeRankAvatarView avatarView;

    /**
     * Filled from the child with id content_fl.
     */
    @NonNull
    public final Banner bannerView;

    /**
     * Filled from the child with id iv_owner.
     */
    @NonNull
    public final AppCompatImageView closeIconView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final TextView subtitleView;

    public BannerHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull FamilyTreeRankAvatarView avatarView, @NonNull Banner bannerView,
            @NonNull AppCompatImageView closeIconView, @NonNull AppCompatTextView titleView,
            @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.bannerView = bannerView;
        this.closeIconView = closeIconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


  /** Inflates item_family_weekly_reward (the views this binding holds, by id). */
  @NonNull
  public static BannerHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; attaching is done just below. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_weekly_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static BannerHeaderBinding bind(@NonNull View rootView) {
    // All six lookups run before one combined null check, so the exception message does not say
    // which view is missing.
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.content_layout);
    FamilyTreeRankAvatarView avatarView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.avatar_view);
    Banner bannerView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.content_fl);
    AppCompatImageView closeIconView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.iv_owner);
    AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_weekly_integral);
    TextView subtitleView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_name);
    if (contentLayout == null || avatarView == null || bannerView == null || closeIconView == null || titleView == null || subtitleView == null) {
      throw new NullPointerException("Missing required view in item_family_weekly_reward");
    }
    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new BannerHeaderBinding((ConstraintLayout) rootView, contentLayout, avatarView, bannerView, closeIconView, titleView, subtitleView);
  }
}
