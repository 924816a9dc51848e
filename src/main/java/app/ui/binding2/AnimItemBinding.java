/*
 * Holds typed references to the views of an animated item row: the outer root, an inner container,
 * an icon, a text label and an animation view. The constructor only stores what it is given and
 * does no lookup.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;

import androidx.viewbinding.ViewBinding;

public final class AnimItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final WeAnimView animation;


    /**
     * Arguments must be passed in the order shown, since root and container share a type and the
     * compiler cannot catch them being swapped.
     */
    public AnimItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container,
            @NonNull ImageView icon,
            @NonNull AppCompatTextView label,
            @NonNull WeAnimView animation) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.label = label;
        this.animation = animation;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Returns the outer layout, not the inner container.
        return root;
    }

}
