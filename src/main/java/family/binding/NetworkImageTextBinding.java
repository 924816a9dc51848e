/*
 * Binds a reward detail item: a ConstraintLayout root with a network image and a caption text.
 * inflate builds the view tree with attachToRoot false, attaches it itself when asked, then passes
 * the root to bind. bind looks up both children, rejects the root if either is missing and
 * constructs the binding.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class NetworkImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView bannerImage;

    @NonNull
    public final AppCompatTextView captionText;

    /**
     * The caption comes first and the root second here, unlike the field order, so any caller
     * building this directly must follow the parameter list.
     */
    public NetworkImageTextBinding(
            @NonNull AppCompatTextView captionText,
            @NonNull ConstraintLayout rootLayout,
            @NonNull NetworkImageView bannerImage
    ) {
        this.rootLayout = rootLayout;
        this.bannerImage = bannerImage;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

  /** Inflates item_family_reward_detail (the views this binding holds, by id). */
  @NonNull
  public static NetworkImageTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the item root for bind; attachToParent
    // true then requires a non-null parent.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_reward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkImageTextBinding bind(@NonNull View rootView) {
    // Both lookups run before the single check, so the message does not say which of the two views
    // was absent.
    AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_prop_name);
    NetworkImageView bannerImage = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.iv_reward_gift);
    if (captionText == null || bannerImage == null) {
      throw new NullPointerException("Missing required view in item_family_reward_detail");
    }
    return new NetworkImageTextBinding(captionText, (ConstraintLayout) rootView, bannerImage);
  }
}
