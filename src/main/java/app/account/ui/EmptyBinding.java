/*
 * Binds the activity_register_profile layout, exposing only its root ConstraintLayout; inflate
 * builds the tree and bind wraps the root.
 */
package app.account.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.lanlatix.weparty.account.R;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public EmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaches to parent only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBinding bind(@NonNull View rootView) {
    // No children are looked up, so no missing-view error is possible. The only failure is a
    // ClassCastException when the root is not a ConstraintLayout.
    return new EmptyBinding((ConstraintLayout) rootView);
  }
}
