/*
 * Holds one text view under a constraint layout root; callers build it from views they have
 * already found and use text to set the shown content.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextOnlyBinding3 implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView text;
    public TextOnlyBinding3(@NonNull ConstraintLayout root, @NonNull AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    /**
     * Returns the root layout, not the text view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
