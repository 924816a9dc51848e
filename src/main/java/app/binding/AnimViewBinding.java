/*
 * Holds typed references to the views of the item_level_profile_effect layout: a ConstraintLayout
 * root and one WeAnimView child. The inflate overloads build the view tree and pass it to bind,
 * which finds the child by id and creates the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;

import androidx.viewbinding.ViewBinding;

public final class AnimViewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animView;

  public AnimViewBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animView) {
    this.rootView = rootView;
    this.animView = animView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, so
    // bind gets the view it casts. Attaching is then done by hand.
    View root = inflater.inflate(com.lanlatix.weparty.level.R.layout.item_level_profile_effect, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static AnimViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Binds an inflated layout item_level_profile_effect; a missing view throws with its id. */
  @NonNull
  public static AnimViewBinding bind(@NonNull View rootView) {
    View animViewView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.level.R.id.anim_view);
    if (animViewView == null) throw new NullPointerException("Missing required view with ID: anim_view");
    // Both casts throw ClassCastException if the layout root is not a ConstraintLayout or the
    // anim_view child is not a WeAnimView.
    return new AnimViewBinding((ConstraintLayout) rootView, (WeAnimView) animViewView);
  }
}
