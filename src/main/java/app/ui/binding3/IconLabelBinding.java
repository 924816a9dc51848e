/*
 * Binds a layout holding an icon and a label under a constraint layout root. The static bind
 * method checks that both children exist before wrapping the root, and reports the first missing
 * one by its resource name.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

public final class IconLabelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    public IconLabelBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Tries each id in turn inside a labeled block; a null lookup breaks out while id still holds
     * that id, so the message names it. Example: if the icon is found and the label is missing, id
     * equals R.id.label and the exception names the label's resource.
     */
    @NonNull
    public static IconLabelBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewFinder.findChildViewById(id, view);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            AppCompatTextView label = ViewFinder.findChildViewById(id, view);
            if (label == null) {
                break missingId;
            }
            // This cast throws ClassCastException when the passed view is not a ConstraintLayout.
            ConstraintLayout rootView = (ConstraintLayout) view;

            return new IconLabelBinding(rootView);

        }
        // getResourceName gives the package-qualified name of the missing id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
