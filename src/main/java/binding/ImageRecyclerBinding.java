/*
 * Holds a ConstraintLayout root with an AppCompatImageView, a RecyclerView and a plain View line.
 * bind looks up the three children under the root in turn and throws a NullPointerException naming
 * the first missing id. Only after all three are found does it cast the root and build the
 * binding.
 */
package binding;

import ViewBindings.ViewFinder;

import com.lanlatix.weparty.couple.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ImageRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so any widget carrying the view_line id passes the lookup.
   */
  @NonNull
  public final View vLine;

  public ImageRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView, @NonNull View vLine) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.vLine = vLine;
  }

  /** Binds fragment_couple_ranking: the date button over the ranking list. */
  @NonNull
  public static ImageRecyclerBinding bind(@NonNull View rootView) {
    // One id variable serves all three lookups, so each error message reports the id that failed.
    int id;
    id = R.id.iv_date;
    AppCompatImageView imageView = ViewFinder.findChildViewById(id, rootView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.rv;
    RecyclerView recyclerView = ViewFinder.findChildViewById(id, rootView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.view_line;
    View vLine = ViewFinder.findChildViewById(id, rootView);
    if (vLine == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The cast to ConstraintLayout throws ClassCastException if the layout's top view has another
    // type, even when all three children were found.
    return new ImageRecyclerBinding((ConstraintLayout) rootView, imageView, recyclerView, vLine);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
