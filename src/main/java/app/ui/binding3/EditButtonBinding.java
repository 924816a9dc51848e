/*
 * Gives typed access to a form row made of a constraint layout root, a text input and a submit
 * button. Callers can read the input and attach a click handler without looking up views.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;

public final class EditButtonBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final EditText input;
    @NonNull public final CommonButton submitButton;
    /**
     * Arguments follow field order: root, input, then button.
     */
    public EditButtonBinding(@NonNull ConstraintLayout root, @NonNull EditText input,
            @NonNull CommonButton submitButton) {
        this.root = root;
        this.input = input;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
