/*
 * Holds three image views and one label under a ConstraintLayout root, each in a final field
 * assigned once by the constructor, with getRoot exposing the root.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final AppCompatTextView label;

    /**
     * The three image arguments share one type, so only their position decides which lands in
     * firstIcon, secondIcon or thirdIcon; a swapped call still compiles.
     */
    public ImageRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
            @NonNull AppCompatImageView thirdIcon, @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.label = label;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

}
