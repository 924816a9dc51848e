/*
 * Holds the views of a ConstraintLayout-rooted layout: ten FamilyTreeAvatarView slots, one
 * FamilyTreeRankAvatarView, a FamilyRemainView, two image views and three text views. The class is
 * only a holder. The constructor stores the eighteen views it is given and getRoot exposes the
 * layout. No lookup or inflation appears in this class, so callers must pass views already found
 * in one tree.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.view.FamilyRemainView;
import com.lanlatix.weparty.family.view.FamilyTreeAvatarView;
import com.lanlatix.weparty.family.view.FamilyTreeRankAvatarView;

public final class FamilyTreeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The ten avatar fields differ only by ordinal name, and their order matches the constructor's
     * parameter order, avatarFirst through avatarTenth.
     */
    @NonNull
    public final FamilyTreeAvatarView avatarFirst;

    @NonNull
    public final FamilyTreeAvatarView avatarSecond;

    @NonNull
    public final FamilyTreeAvatarView avatarThird;

    @NonNull
    public final FamilyTreeAvatarView avatarFourth;

    @NonNull
    public final FamilyTreeAvatarView avatarFifth;

    @NonNull
    public final FamilyTreeAvatarView avatarSixth;

    @NonNull
    public final FamilyTreeAvatarView avatarSeventh;

    @NonNull
    public final FamilyTreeAvatarView avatarEighth;

    @NonNull
    public final FamilyTreeAvatarView avatarNinth;

    @NonNull
    public final FamilyTreeAvatarView avatarTenth;

    /**
     * Kept apart from the ten avatar slots and of a different view type.
     */
    @NonNull
    public final FamilyTreeRankAvatarView rankAvatar;

    @NonNull
    public final FamilyRemainView remainView;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final AppCompatTextView textFirst;

    @NonNull
    public final AppCompatTextView textSecond;

    @NonNull
    public final AppCompatTextView textThird;

    /**
     * Each parameter maps to the field of the same name without the trailing 2. Swapping two
     * avatar arguments of the same type would compile and swap those slots.
     */
    public FamilyTreeBinding(@NonNull ConstraintLayout rootView2, @NonNull FamilyTreeAvatarView avatarFirst2, @NonNull FamilyTreeAvatarView avatarSecond2, @NonNull FamilyTreeAvatarView avatarThird2, @NonNull FamilyTreeAvatarView avatarFourth2, @NonNull FamilyTreeAvatarView avatarFifth2, @NonNull FamilyTreeAvatarView avatarSixth2, @NonNull FamilyTreeAvatarView avatarSeventh2, @NonNull FamilyTreeAvatarView avatarEighth2, @NonNull FamilyTreeAvatarView avatarNinth2, @NonNull FamilyTreeAvatarView avatarTenth2, @NonNull FamilyTreeRankAvatarView rankAvatar2, @NonNull FamilyRemainView remainView2, @NonNull AppCompatImageView iconFirst2, @NonNull AppCompatImageView iconSecond2, @NonNull AppCompatTextView textFirst2, @NonNull AppCompatTextView textSecond2, @NonNull AppCompatTextView textThird2) {
        this.root = rootView2;
        this.avatarFirst = avatarFirst2;
        this.avatarSecond = avatarSecond2;
        this.avatarThird = avatarThird2;
        this.avatarFourth = avatarFourth2;
        this.avatarFifth = avatarFifth2;
        this.avatarSixth = avatarSixth2;
        this.avatarSeventh = avatarSeventh2;
        this.avatarEighth = avatarEighth2;
        this.avatarNinth = avatarNinth2;
        this.avatarTenth = avatarTenth2;
        this.rankAvatar = rankAvatar2;
        this.remainView = remainView2;
        this.iconFirst = iconFirst2;
        this.iconSecond = iconSecond2;
        this.textFirst = textFirst2;
        this.textSecond = textSecond2;
        this.textThird = textThird2;
    }

    /**
     * Returns the ConstraintLayout given to the constructor, typed as a plain View per the
     * ViewBinding contract.
     */
    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
