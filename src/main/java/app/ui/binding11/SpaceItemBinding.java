/*
 * Inflates layout item_space under an optional parent and wraps the resulting ConstraintLayout
 * root in a binding with no child fields. There is no attach flag: the view is always returned
 * detached, and any parent only supplies its layout params.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

public final class SpaceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SpaceItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_space, parent, false);
    // Checks the result before the cast, because casting null does not throw and would pass a null
    // root on to the constructor.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new SpaceItemBinding((ConstraintLayout) root);
  }
}
