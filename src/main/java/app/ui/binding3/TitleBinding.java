/*
 * Holds a title text view under a constraint layout root. CompositeBinding keeps one of these as
 * its footer, so there the title is reached as footer.title.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView title;
    public TitleBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
