/*
 * Inflates layout layout_network_reconnect_float_view with no parent and wraps its root, which
 * must be a ConstraintLayout, in a binding that exposes only that root. There is no bind method
 * and no overload taking a parent, so inflate is the only factory here.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

public final class RootItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates the network reconnect strip with no parent; the caller sets its layout params.
   */
  @NonNull
  public static RootItemBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.layout_network_reconnect_float_view, null, false);
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; with a
    // null parent, the false attach flag has no effect.
    return new RootItemBinding((ConstraintLayout) root);
  }
}
