/*
 * Wraps the customer-service section's root alone; ChatItemBinding.inflate builds it only after
 * confirming the icon and text children exist.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CustomerServiceBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  public CustomerServiceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
