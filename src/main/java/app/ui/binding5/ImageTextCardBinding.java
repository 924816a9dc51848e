/*
 * Keeps typed references to a card with a NetworkImageView avatar and a name text under a
 * ConstraintLayout root.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageTextCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * The name text comes first and the root second, unlike the field order, so arguments must
     * follow this signature; each view is kept as passed.
     */
    public ImageTextCardBinding(@NonNull AppCompatTextView nameText, @NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
