/*
 * Wraps a layout whose root is itself an AppCompatEditText, so the single field is both the input
 * view and the view getRoot returns.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

public final class EditTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatEditText rootView;

    public EditTextBinding(@NonNull AppCompatEditText rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
