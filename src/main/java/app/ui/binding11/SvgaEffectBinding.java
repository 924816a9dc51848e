/*
 * Exposes only its ConstraintLayout root, which the constructor stores and `getRoot` returns.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.svga.TaltaTro;

public final class SvgaEffectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Of the three arguments, only the layout is kept in a field.
     */
    public SvgaEffectBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull TaltaTro taltaTro) {
        this.rootView = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
