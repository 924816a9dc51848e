package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;

/**
 * Binding for a labelled switch row.
 */
public final class SwitchItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * The label comes first here, before the root, unlike most bindings in this package. Keep call
     * sites in this order.
     */
    public SwitchItemBinding(@NonNull AppCompatTextView labelText,
                              @NonNull ConstraintLayout rootView,
                              @NonNull SwitchButton switchButton) {
        this.rootView = rootView;
        this.switchButton = switchButton;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
