package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding holding a close image, a RecyclerView and a divider View under a ConstraintLayout.
 */
public final class ImageRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final View vLine;

  /**
   * vLine is typed as a plain View, so any view type can be passed for it.
   */
  public ImageRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvReason, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvReason = rvReason;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
