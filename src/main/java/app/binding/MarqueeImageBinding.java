/*
 * Inflates and binds a gift list item: a NetworkImageView banner, a count AppCompatTextView and a
 * scrolling AutoMarqueeTextView name under a ConstraintLayout root. inflate loads the layout and
 * calls bind. bind resolves three child ids in turn, throws NullPointerException naming the first
 * one missing, and passes the cast views to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class MarqueeImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView bannerImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AutoMarqueeTextView titleText;

    /**
     * Arguments come as subtitleText, rootView, titleText, bannerImage, not in field order, so
     * callers must follow this signature.
     */
    public MarqueeImageBinding(@NonNull AppCompatTextView subtitleText,
                               @NonNull ConstraintLayout rootView,
                               @NonNull AutoMarqueeTextView titleText,
                               @NonNull NetworkImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static MarqueeImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens on the next line when requested.
    View root = inflater.inflate(com.lanlatix.weparty.level.R.layout.item_level_bag_list_gift, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static MarqueeImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Binds an inflated layout item_level_bag_list_gift; a missing view throws with its id. */
  @NonNull
  public static MarqueeImageBinding bind(@NonNull View rootView) {
    // subtitleText is bound to tv_gift_count and titleText to tv_gift_name. If both are missing,
    // the message names tv_gift_count because it is checked first.
    View subtitleTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.tv_gift_count);
    if (subtitleTextView == null) throw new NullPointerException("Missing required view with ID: tv_gift_count");
    View titleTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.tv_gift_name);
    if (titleTextView == null) throw new NullPointerException("Missing required view with ID: tv_gift_name");
    View bannerImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.iv_gift);
    if (bannerImageView == null) throw new NullPointerException("Missing required view with ID: iv_gift");
    // Each cast requires the exact view class in the layout; a mismatch throws ClassCastException
    // rather than NullPointerException.
    return new MarqueeImageBinding((AppCompatTextView) subtitleTextView, (ConstraintLayout) rootView, (AutoMarqueeTextView) titleTextView, (NetworkImageView) bannerImageView);
  }
}
