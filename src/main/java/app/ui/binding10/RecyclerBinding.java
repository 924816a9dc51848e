/*
 * Wraps a ConstraintLayout root and the NestedScrollableRecyclerView inside it, both set once
 * through the constructor. It implements RootBinding rather than ViewBinding, and the @Override on
 * getRoot shows that RootBinding declares that method.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.viewpager.NestedScrollableRecyclerView;

import app.ui.binding10.RootBinding;

public final class RecyclerBinding implements RootBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollableRecyclerView recyclerView;

  public RecyclerBinding(@NonNull ConstraintLayout root,
      @NonNull NestedScrollableRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
