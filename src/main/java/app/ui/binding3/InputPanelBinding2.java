package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Panel binding with a title, left and right icons, a list, and a footer containing a text input.
 */
public final class InputPanelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final AppCompatEditText inputEdit;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView rightIcon;

    /**
     * Argument order is root, left icon, right icon, list, input, footer, title; swapping
     * same-typed icon or layout arguments compiles but binds the wrong views.
     */
    public InputPanelBinding2(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull RecyclerView listView, @NonNull AppCompatEditText inputEdit, @NonNull ConstraintLayout footerLayout, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.listView = listView;
        this.inputEdit = inputEdit;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the outer ConstraintLayout, not footerLayout.
        return this.rootLayout;
    }
}
