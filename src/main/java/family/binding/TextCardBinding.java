package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a card with a cover image and four text lines under a ConstraintLayout root.
 */
public final class TextCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView coverImage;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    /**
     * The four text parameters share one type and are assigned by position, from textOne through
     * textFour. A reordered call compiles but shows the text on the wrong line.
     */
    public TextCardBinding(@NonNull ConstraintLayout rootView2, @NonNull NetworkImageView coverImage2, @NonNull AppCompatTextView textOne2, @NonNull AppCompatTextView textTwo2, @NonNull AppCompatTextView textThree2, @NonNull AppCompatTextView textFour2) {
        this.root = rootView2;
        this.coverImage = coverImage2;
        this.textOne = textOne2;
        this.textTwo = textTwo2;
        this.textThree = textThree2;
        this.textFour = textFour2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
