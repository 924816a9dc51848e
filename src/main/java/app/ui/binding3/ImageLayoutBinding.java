/*
 * Holds a constraint-layout root, an inner header layout and a network image icon. getRoot returns
 * the outer root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final NetworkImageView icon;

  public ImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull NetworkImageView icon) {
    // Stores the views the caller already found. Nothing here checks that headerLayout or icon sit
    // inside rootView.
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer root, not headerLayout.
    return rootView;
  }
}
