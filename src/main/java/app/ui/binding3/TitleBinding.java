package app.ui.binding3;

import S5sSsS.S55ss5ssS_2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes a single title text view under a ConstraintLayout root.
 */
public final class TitleBinding implements S55ss5ssS_2 {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView title;
    /**
     * Both references are stored as given with no null checks.
     */
    public TitleBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
