/*
 * Pairs a constraint root with the network image and the text view it contains, for code that has
 * already found those views.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ConstraintNetworkImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final AppCompatTextView text;

    /**
     * The text view comes first in the parameter list even though it is stored last, so callers
     * must pass arguments in this order, not in field order.
     */
    public ConstraintNetworkImageBinding(@NonNull AppCompatTextView text,
            @NonNull ConstraintLayout rootView, @NonNull NetworkImageView image) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
