package app.ui.binding3;

import S5sSsS.S55ss5ssS_2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes a single text view under a ConstraintLayout root.
 */
public final class TextOnlyBinding3 implements S55ss5ssS_2 {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView text;
    /**
     * Both references are kept unchanged, with no null checks.
     */
    public TextOnlyBinding3(@NonNull ConstraintLayout root, @NonNull AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
