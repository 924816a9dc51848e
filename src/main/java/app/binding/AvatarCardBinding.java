/*
 * Holds direct references to the views of one avatar card so callers reach them without lookups;
 * the constructor only stores the five views it is given, and getRoot hands back the
 * ConstraintLayout that contains them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.effect.view.WeAnimView;

public final class AvatarCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView levelText;

    @NonNull
    public final WeAnimView animView;

    /**
     * Each argument is kept unchanged in the matching final field, so the caller must pass views
     * taken from the same inflated card.
     */
    public AvatarCardBinding(@NonNull ConstraintLayout root,
        @NonNull AvatarView avatar,
        @NonNull AppCompatTextView nameText,
        @NonNull AppCompatTextView levelText,
        @NonNull WeAnimView animView) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
        this.levelText = levelText;
        this.animView = animView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
