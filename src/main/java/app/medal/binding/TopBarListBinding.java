/*
 * Binds the activity_medal screen. inflate builds it without a parent, and bind finds a
 * RecyclerView, a CommonTopBar and a plain View by ID, then wraps them with the root cast to
 * ConstraintLayout. A null lookup ends the search, and the thrown NullPointerException names that
 * view's resource.
 */
package app.medal.binding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTopBar;

/** View binding implementation */
public final class TopBarListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final CommonTopBar topBar;

  /**
   * Filled by bind from R.id.v_top_bar_bg. It is typed as plain View, so the lookup accepts any
   * view class the layout uses for that ID.
   */
  @NonNull public final View divider;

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

  @NonNull
  public static TopBarListBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(com.lanlatix.weparty.medal.R.layout.activity_medal, null, false);
    return bind(root);
  }

  @NonNull
  public static TopBarListBinding bind(@NonNull View root) {
    int id;
    // The order is rv_content, top_bar, then v_top_bar_bg, and id keeps the last one tried. So a
    // missing top_bar is reported even if v_top_bar_bg is also absent.
    missingId: {
      id = com.lanlatix.weparty.medal.R.id.rv_content;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(root, id);
      if (topBar == null) {
        break missingId;
      }
      id = com.lanlatix.weparty.medal.R.id.v_top_bar_bg;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }
      return new TopBarListBinding((ConstraintLayout) root, recyclerView, topBar, divider);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
