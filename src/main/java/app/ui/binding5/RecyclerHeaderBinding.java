/*
 * Keeps typed references to a header with an image, a title and a RecyclerView under a
 * ConstraintLayout root.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared as the platform ImageView, unlike the AppCompatImageView fields used elsewhere in
     * this package.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameters follow the field order, and each view is stored without checks.
     */
    public RecyclerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull AppCompatTextView titleText, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
