/*
 * Holds a ConstraintLayout root and three text views. The constructor stores them as given, and
 * getRoot returns the root.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextTripleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * All three text parameters share the AppCompatTextView type, so the compiler does not check
     * their order at a call site. Passing them in the wrong order silently changes which view each
     * field names.
     */
    public TextTripleBinding(@NonNull final ConstraintLayout rootLayout,
                             @NonNull final AppCompatTextView firstText,
                             @NonNull final AppCompatTextView secondText,
                             @NonNull final AppCompatTextView thirdText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
