package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.profile.R;

/**
 * One row of the "liked your photo" list (layout_profile_like_photo_record): who liked, when, and
 * the liked cover.
 */
public final class LikePhotoRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final NetworkImageView ivCover;

  private LikePhotoRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivAvatar, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime, @NonNull NetworkImageView ivCover) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikePhotoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_like_photo_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikePhotoRecordBinding bind(@NonNull View rootView) {
    return new LikePhotoRecordBinding((ConstraintLayout) rootView,
        (NetworkImageView) rootView.findViewById(R.id.iv_avatar),
        (AppCompatTextView) rootView.findViewById(R.id.tv_name),
        (AppCompatTextView) rootView.findViewById(R.id.tv_time),
        (NetworkImageView) rootView.findViewById(R.id.iv_cover));
  }
}
