/*
 * Wraps a layout whose root is itself a single AppCompatTextView, so rootView is both the only
 * view held and the one getRoot returns.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    public SingleTextBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
