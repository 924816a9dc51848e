/*
 * Binds item_family_operate: one title text under a ConstraintLayout root. Each inflate overload
 * passes the inflated root to bind, which requires the title_tv child.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleView;

    public TextItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


  public static TextItemBinding inflate(android.view.LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static TextItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_operate, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static TextItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    // Same as the three-argument form with attachToParent false.
    return inflate(inflater, parent, false);
  }

  /** Finds the views of item_family_operate by their ids. */
  public static TextItemBinding bind(View rootView) {
    AppCompatTextView titleViewV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.title_tv);
    // The message carries the short id name title_tv rather than a full resource name.
    if (titleViewV == null) throw new NullPointerException("Missing required view with ID: title_tv");
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new TextItemBinding((ConstraintLayout) rootView, titleViewV);
  }
}
