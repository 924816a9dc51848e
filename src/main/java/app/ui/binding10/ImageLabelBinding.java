/*
 * Binds an ImageView and a text view under a ConstraintLayout root into final fields set by the
 * constructor; getRoot returns that root.
 */
package app.ui.binding10;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A plain ImageView, unlike the AppCompat image views held by other bindings in this package.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView label;

    public ImageLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

}
