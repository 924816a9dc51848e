/*
 * Binds a ConstraintLayout root holding an ImageView and a text view. bind looks both up by id and
 * builds the binding, or throws a NullPointerException naming the missing one.
 */
package app.profile.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.profile.R;

public final class IconTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView label;

  /**
   * icon is a plain ImageView, not the AppCompat variant the title uses.
   */
  public IconTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  /** Binds layout_profile_section_empty (a profile section's empty placeholder). */
  @NonNull
  public static IconTextItemBinding bind(@NonNull View rootView) {
    // Each lookup runs only if the one before it succeeded, and id is moved forward just before
    // it, so the throw below reports the first absent view. If icon is present but tv_empty is
    // absent, id is left at tv_empty. If icon is absent, id stays at icon and tv_empty is never
    // searched.
    int id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.tv_empty;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label != null) {
        return new IconTextItemBinding((ConstraintLayout) rootView, icon, label);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
