/*
 * Wraps a ConstraintLayout root for code that takes a ViewBinding. getRoot returns the root passed
 * to the constructor, which is the second of its three arguments.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class LayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutBinding(@NonNull AppCompatImageView deleteIcon, @NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView newImage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
