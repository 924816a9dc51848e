/*
 * Binds item_family_mini_medal. inflate creates the view unattached, optionally adds it to parent,
 * and passes it to bind. bind requires the medal_view child and wraps it with the ConstraintLayout
 * root. The missing-view message embeds rootView's toString rather than an id name.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.view.FamilyMedalView;

public final class FamilyMedalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyMedalView medalView;

  public FamilyMedalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyMedalView medalView) {
    this.rootView = rootView;
    this.medalView = medalView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
  /** A family medal in the family card (item_family_mini_medal). */
  @NonNull
  public static FamilyMedalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the medal row rather than parent, which is what
    // bind and its cast need; attachToParent true requires a non-null parent.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_mini_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMedalItemBinding bind(@NonNull View rootView) {
    FamilyMedalView medalView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.medal_view);
    if (medalView == null) {
      throw new NullPointerException("Missing required view in " + rootView);
    }
    // The cast requires the root to be a ConstraintLayout.
    return new FamilyMedalItemBinding((ConstraintLayout) rootView, medalView);
  }
}
