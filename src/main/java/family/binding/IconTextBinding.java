/*
 * Binds the tab_family_rank layout, made of a root, an icon image and a text. inflate builds the
 * view tree and calls bind. bind looks up the icon and then the text, and builds the binding only
 * if both are found.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.R;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView textView;

    public IconTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so when a lookup fails the error below names that
        // view.
        int id = R.id.icon;
        AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
        if (iconView != null) {
            id = R.id.text;
            // Reached only once the icon was found; the text is looked up second.
            AppCompatTextView textView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (textView != null) {
                return new IconTextBinding((ConstraintLayout) rootView, iconView, textView);
            }
        }
        // Example: the icon is present but the text is missing, so id is left as R.id.text, and
        // getResourceName returns its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  public static IconTextBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IconTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below rather than by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.tab_family_rank, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static IconTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }
}
