/*
 * Holds the views of an effect list item: outer root, inner container, effect view, icon, label
 * and a loading indicator. The constructor stores them as given and getRoot returns the outer
 * root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import androidx.viewbinding.ViewBinding;

public final class EffectItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    //ConstraintLayout
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final EffectView effect;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final QMUILoadingView loading;


    /**
     * root and container are both ConstraintLayout, so their order in the argument list is the
     * only thing telling them apart.
     */
    public EffectItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container,
            @NonNull EffectView effect,
            @NonNull ImageView icon,
            @NonNull AppCompatTextView label,
            @NonNull QMUILoadingView loading) {
        this.root = root;
        this.container = container;
        this.effect = effect;
        this.icon = icon;
        this.label = label;
        this.loading = loading;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Returns the outer root, not container.
        return root;
    }

}
