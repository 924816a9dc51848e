/*
 * Holds a single text view and a root typed as plain View, so the root can be of any view class,
 * with no layout type required.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class TextItemBinding2 implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final AppCompatTextView text;
    public TextItemBinding2(@NonNull View root, @NonNull AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
