/*
 * Combines a title text view with a nested RewardItemBinding under a ConstraintLayout root, so the
 * inner layout's views are reached through contentBinding's own fields. All three references are
 * fixed by the constructor.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextWithNestedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RewardItemBinding contentBinding;

    public TextWithNestedBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText, @NonNull RewardItemBinding contentBinding) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentBinding = contentBinding;
    }

    @Override
    public final @NonNull View getRoot() {
        // Returns this layout's root, not the nested binding's root.
        return rootView;
    }

}
