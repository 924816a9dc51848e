/*
 * Holds the views of a ConstraintLayout-rooted member row: an icon, a network avatar, name, age
 * and description texts, a UserLevelView, a nested ConstraintLayout and a badge image. Only the
 * constructor and getRoot are shown. The caller supplies all nine views, and this class adds no
 * checks beyond the non-null annotations.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class MemberItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final NetworkImageView avatar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final AppCompatTextView ageText;

    /**
     * A second ConstraintLayout inside the row, distinct from root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final AppCompatTextView descText;

    /**
     * Arguments are stored one per field, in the order the fields are declared.
     */
    public MemberItemBinding(@NonNull ConstraintLayout rootView2, @NonNull AppCompatImageView icon2, @NonNull NetworkImageView avatar2, @NonNull AppCompatTextView nameText2, @NonNull UserLevelView levelView2, @NonNull AppCompatTextView ageText2, @NonNull ConstraintLayout container2, @NonNull AppCompatImageView badge2, @NonNull AppCompatTextView descText2) {
        this.root = rootView2;
        this.icon = icon2;
        this.avatar = avatar2;
        this.nameText = nameText2;
        this.levelView = levelView2;
        this.ageText = ageText2;
        this.container = container2;
        this.badge = badge2;
        this.descText = descText2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
