package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.profile.R;

/**
 * The empty row of the "liked your photo" list (layout_profile_like_photo_error_empty).
 */
public final class LikePhotoEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  private LikePhotoEmptyBinding(@NonNull View rootView, @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LikePhotoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_like_photo_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new LikePhotoEmptyBinding(root,
        (CommonEmptyErrorView) root.findViewById(R.id.empty_error_view));
  }
}
