/*
 * Holds typed references to a ConstraintLayout root, a FrameLayout container and two text views;
 * it has no lookup or inflate method, so the views come from whoever calls the constructor.
 */
package app.norvovo.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class NorvoVoFrameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView descText;

    /**
     * Both text parameters share a type, so passing them in the wrong order compiles but swaps the
     * title and the description.
     */
    public NorvoVoFrameBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descText) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always the same ConstraintLayout passed to the constructor, exposed through ViewBinding.
        return root;
    }
}
