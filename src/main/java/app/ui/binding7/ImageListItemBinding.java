/*
 * Binds one photo slot layout: two nested ConstraintLayouts, a small ImageView and a
 * NetworkImageView, all under a ConstraintLayout root. bind takes a view that is already inflated
 * and finds the four children by id. It throws before construction if any of them is missing.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final NetworkImageView bannerImage;

  public ImageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView avatarImage, @NonNull NetworkImageView bannerImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  /** Binds one feedback photo slot (setting layout layout_feedback_photo). */
  @NonNull
  public static ImageListItemBinding bind(@NonNull View root) {
    // Field names do not follow the ids: contentLayout is cl_add, headerLayout is cl_photo,
    // avatarImage is iv_delete and bannerImage is iv_photo, so go by the id when changing the
    // layout.
    ConstraintLayout contentLayout = root.findViewById(com.lanlatix.weparty.setting.R.id.cl_add);
    ConstraintLayout headerLayout = root.findViewById(com.lanlatix.weparty.setting.R.id.cl_photo);
    ImageView avatarImage = root.findViewById(com.lanlatix.weparty.setting.R.id.iv_delete);
    NetworkImageView bannerImage = root.findViewById(com.lanlatix.weparty.setting.R.id.iv_photo);
    // All four lookups run before this single check, so the message names the layout but not which
    // id was absent.
    if (contentLayout == null || headerLayout == null || avatarImage == null || bannerImage == null) {
      throw new NullPointerException("Missing required view in layout_feedback_photo");
    }
    return new ImageListItemBinding((ConstraintLayout) root, contentLayout, headerLayout, avatarImage, bannerImage);
  }

}
