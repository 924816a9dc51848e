/*
 * Holds a profile card under a constraint layout root: a network-loaded avatar, four text views
 * for name, age, level and a count, and a divider. Callers set each text through its own field.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ProfileCardBinding4 implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final NetworkImageView avatar;
    @NonNull public final AppCompatTextView nameText;
    @NonNull public final AppCompatTextView ageText;
    @NonNull public final AppCompatTextView levelText;
    @NonNull public final AppCompatTextView countText;
    @NonNull public final View divider;
    /**
     * The four text views share one type, so swapping them still compiles; the order is name, age,
     * level, count, the same as the fields.
     */
    public ProfileCardBinding4(@NonNull ConstraintLayout root, @NonNull NetworkImageView avatar,
            @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView ageText,
            @NonNull AppCompatTextView levelText, @NonNull AppCompatTextView countText,
            @NonNull View divider) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
        this.ageText = ageText;
        this.levelText = levelText;
        this.countText = countText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
