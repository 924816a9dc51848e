/*
 * A binding whose whole layout is one AppCompatTextView; that text view is both the only field and
 * the value getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final AppCompatTextView rootView;

    public TextItemBinding(@androidx.annotation.NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
