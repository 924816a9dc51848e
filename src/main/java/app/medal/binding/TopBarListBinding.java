package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;

/** View binding implementation */
public final class TopBarListBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final CommonTopBar topBar;

  @NonNull public final View divider;

  /**
   * Stores views found elsewhere; the divider is a plain View, so any view type fits.
   */
  public TopBarListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull CommonTopBar topBar,
      @NonNull View divider) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
