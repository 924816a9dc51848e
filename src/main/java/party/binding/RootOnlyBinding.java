/*
 * Inflates R.layout.item_party_footer and wraps its root, cast to ConstraintLayout, without
 * looking up any children. Both inflate overloads end in bind.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.party.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with only a root ConstraintLayout and no child view fields; getRoot is its only
 * accessor.
 */
public final class RootOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootOnlyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is returned unattached, and attaching is done by hand, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_party_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootOnlyBinding bind(@NonNull View rootView) {
    // No ids are looked up, so bind succeeds for any ConstraintLayout root and throws
    // ClassCastException for any other view.
    return new RootOnlyBinding((ConstraintLayout) rootView);
  }
}
