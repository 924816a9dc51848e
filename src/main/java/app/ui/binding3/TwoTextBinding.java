/*
 * Holds two text views under a constraint layout root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView firstText;
    @NonNull public final AppCompatTextView secondText;
    /**
     * Both texts share one type, so the compiler cannot catch them swapped; firstText is the
     * second argument and secondText the third.
     */
    public TwoTextBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
