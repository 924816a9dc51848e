/*
 * Inflates and binds an upgrade reward item: two AppCompatTextViews and a NetworkImageView under a
 * ConstraintLayout root. inflate loads the layout and calls bind. bind resolves three ids in
 * order, throws NullPointerException naming the first one absent, and casts the results into the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Arguments come as titleText, subtitleText, rootView, avatarImage, which differs from the
     * field order.
     */
    public TwoTextItemBinding(@NonNull AppCompatTextView titleText,
                              @NonNull AppCompatTextView subtitleText,
                              @NonNull ConstraintLayout rootView,
                              @NonNull NetworkImageView avatarImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static TwoTextItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the next line does any attaching.
    View root = inflater.inflate(com.lanlatix.weparty.level.R.layout.item_level_upgrade_reward, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static TwoTextItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Binds an inflated layout item_level_upgrade_reward; a missing view throws with its id. */
  @NonNull
  public static TwoTextItemBinding bind(@NonNull View rootView) {
    // titleText is bound to tv_gift_count and subtitleText to tv_gift_name, the reverse of
    // MarqueeImageBinding, which maps tv_gift_count to subtitleText.
    View titleTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.tv_gift_count);
    if (titleTextView == null) throw new NullPointerException("Missing required view with ID: tv_gift_count");
    View subtitleTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.tv_gift_name);
    if (subtitleTextView == null) throw new NullPointerException("Missing required view with ID: tv_gift_name");
    // avatarImage is read from the iv_gift id.
    View avatarImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.iv_gift);
    if (avatarImageView == null) throw new NullPointerException("Missing required view with ID: iv_gift");
    // The children must be two AppCompatTextViews and a NetworkImageView, or the casts throw
    // ClassCastException.
    return new TwoTextItemBinding((AppCompatTextView) titleTextView, (AppCompatTextView) subtitleTextView, (ConstraintLayout) rootView, (NetworkImageView) avatarImageView);
  }
}
