package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The views of layout item_create_family under the names its callers use. */
public final class CreateFamilyBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull
  public final android.widget.TextView createFamilyButton;

  private CreateFamilyBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView createFamilyButton) {
    this.rootView = rootView;
    this.createFamilyButton = createFamilyButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static CreateFamilyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CreateFamilyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_create_family, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static CreateFamilyBinding bind(View rootView) {
    android.widget.TextView createFamilyButton = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.create_family_button);
    if (createFamilyButton == null) throw new NullPointerException("Missing required view with ID: create_family_button");
    return new CreateFamilyBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, createFamilyButton);
  }
}
