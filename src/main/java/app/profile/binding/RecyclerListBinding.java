/*
 * Binds a ConstraintLayout root holding one RecyclerView, found by id in bind; getRoot returns the
 * root.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.profile.R;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Calling this constructor directly skips the lookup and the check that bind performs.
   */
  public RecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  /** Binds activity_country_select: the root and its country list. */
  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // A missing rv_country child throws a NullPointerException carrying its resource name. The
    // root is cast to ConstraintLayout only after this check, so a wrong root class surfaces
    // afterwards as a ClassCastException.
    int id = R.id.rv_country;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new RecyclerListBinding((ConstraintLayout) rootView, recyclerView);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
