/*
 * Wraps a layout whose root is a ConstraintLayout holding one marquee text view. Every inflate
 * overload ends in the three-argument form, which inflates the layout, adds it to the parent if
 * asked and then calls bind. bind looks the text view up by id and fails fast with a
 * NullPointerException that names the missing resource.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.family.R;

public final class MarqueeTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MarqueeTextView tvTabName;

    public MarqueeTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MarqueeTextView tvTabName
    ) {
        this.rootLayout = rootLayout;
        this.tvTabName = tvTabName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MarqueeTextBinding bind(@NonNull View view) {
        int id = R.id.text;
        // A null result is treated as no view with this id under the root; the cast assumes the
        // match is a MarqueeTextView.
        MarqueeTextView tvTabName = (MarqueeTextView) ViewFinder.findChildViewById(id, view);
        if (tvTabName == null) {
            // getResourceName turns the numeric id into its full resource name so the message
            // identifies the view.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new MarqueeTextBinding((ConstraintLayout) view, tvTabName);
    }

  public static MarqueeTextBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MarqueeTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs, while
    // the parent still supplies layout params. Attaching is then done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.tab_family_home, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static MarqueeTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }
}
