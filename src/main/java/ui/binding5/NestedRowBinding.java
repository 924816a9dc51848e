/*
 * Binds a row whose root ConstraintLayout holds one nested child binding of type
 * EmotionEffectRequest. The constructor only stores both references, and getRoot returns the outer
 * layout.
 */
package ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class NestedRowBinding implements ViewBindings.ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EmotionEffectRequest childRow;

    public NestedRowBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull EmotionEffectRequest childRow) {
        this.rootLayout = rootLayout;
        this.childRow = childRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
