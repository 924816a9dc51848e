/*
 * Holds a header's views: a root ConstraintLayout, a title text, a divider view and a list. The
 * constructor's arguments do not line up with the fields by position. The first argument is stored
 * as divider and the third as rootView, which is what getRoot returns.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView listView;

  public ListHeaderBinding(@NonNull View rootView, @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout root, @NonNull RecyclerView listView) {
    this.rootView = root;
    this.titleText = titleText;
    this.divider = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
