/*
 * Inflates R.layout.item_party_banner and wraps its root, which must be a Banner, in a binding.
 * The one-argument inflate delegates to the three-argument one, which inflates, optionally
 * attaches the root to parent and then calls bind.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.party.R;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.banner.Banner;

/**
 * Binding whose root view is the Banner itself, so getRoot returns the banner.
 */
public final class BannerBinding implements ViewBinding {
    @NonNull
    public final Banner rootView;

    // Only the root is kept; bannerView is not stored.
    public BannerBinding(@NonNull Banner rootView, @NonNull Banner bannerView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned rather than parent, and parent only
    // supplies layout params. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_party_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // The same view fills both constructor arguments. The cast throws ClassCastException if the
    // root is not a Banner.
    return new BannerBinding((Banner) rootView, (Banner) rootView);
  }
}
