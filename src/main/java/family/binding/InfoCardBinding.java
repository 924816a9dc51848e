package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a card with a cover image, two icon and text pairs, and a third text.
 */
public final class InfoCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView coverImage;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    /**
     * Icons and texts alternate in the parameters (iconOne, textOne, iconTwo, textTwo). Same-typed
     * neighbours swapped at the call site would still compile.
     */
    public InfoCardBinding(@NonNull ConstraintLayout rootView2, @NonNull NetworkImageView coverImage2, @NonNull AppCompatImageView iconOne2, @NonNull AppCompatTextView textOne2, @NonNull AppCompatImageView iconTwo2, @NonNull AppCompatTextView textTwo2, @NonNull AppCompatTextView textThree2) {
        this.root = rootView2;
        this.coverImage = coverImage2;
        this.iconOne = iconOne2;
        this.textOne = textOne2;
        this.iconTwo = iconTwo2;
        this.textTwo = textTwo2;
        this.textThree = textThree2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
