/*
 * Pairs a ConstraintLayout root with one text view. The constructor stores both references and
 * getRoot returns the root, so the binding can be passed wherever a ViewBinding is expected.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** Binding for a layout with a single text view. */
public final class TextOnlyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;

    public TextOnlyBinding(@NonNull final ConstraintLayout rootLayout,
                           @NonNull final AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
