package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView label;

    /**
     * The third argument is named subtitle but is stored in the label field.
     */
    public IconLabelBinding(@NonNull ConstraintLayout root,
                            @NonNull AppCompatImageView icon,
                            @NonNull AppCompatTextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.label = subtitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
