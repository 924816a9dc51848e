/*
 * Binds tab_family_contribution, a ConstraintLayout holding one tab_tv text. Every inflate
 * overload funnels into the three-argument form, which inflates unattached, adds the view to the
 * parent only when asked, and calls bind. bind throws a NullPointerException with the resource
 * name of tab_tv if that text is absent.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.R;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tabText;

  public TabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    int id = R.id.tab_tv;
    AppCompatTextView tabText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
    if (tabText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout for this cast to succeed.
    return new TabItemBinding((ConstraintLayout) rootView, tabText);
  }

  public static TabItemBinding inflate(android.view.LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static TabItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.tab_family_contribution, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static TabItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    // The parent only informs layout params; the view is not added to it.
    return inflate(inflater, parent, false);
  }
}
