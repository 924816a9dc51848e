/*
 * `inflate` expands `R.layout.item_video` and hands its root to `bind`. `bind` looks up the
 * duration text and cover image by id and passes them, with the root, to the constructor.
 * `getRoot` returns that root.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lanlatix.weparty.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class VideoItemBinding implements ViewBinding {
    @NonNull
    public final NetworkImageView coverIv;

    @NonNull
    public final AppCompatTextView durationTv;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The text view comes before the root here, unlike the usual root-first order of the other
     * bindings.
     */
    public VideoItemBinding(@NonNull AppCompatTextView appCompatTextView, @NonNull ConstraintLayout constraintLayout, @NonNull NetworkImageView networkImageView) {
        this.rootView = constraintLayout;
        this.coverIv = networkImageView;
        this.durationTv = appCompatTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the view gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent still supplies layout params, and attaching happens only through
    // `addView` below when asked; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by the ids of layout/item_video.xml.
   */
  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // The root is cast to ConstraintLayout, and the two looked-up views are cast to their field
    // types.
    return new VideoItemBinding((AppCompatTextView) rootView.findViewById(R.id.video_duration_tv),
        (ConstraintLayout) rootView, (NetworkImageView) rootView.findViewById(R.id.cover_iv));
  }
}
