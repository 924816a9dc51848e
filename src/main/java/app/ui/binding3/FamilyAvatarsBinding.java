/*
 * Holds eleven avatar views and a count text view under one constraint-layout root, each kept in a
 * final field set by the constructor, with getRoot returning the root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.roomlist.view.FamilyAvatarView;

public final class FamilyAvatarsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Avatar fields are declared in string order of their names, so avatar10 and avatar11 come
     * right after avatar1 rather than after avatar9.
     */
    @NonNull
    public final FamilyAvatarView avatar1;

    @NonNull
    public final FamilyAvatarView avatar10;

    @NonNull
    public final FamilyAvatarView avatar11;

    @NonNull
    public final FamilyAvatarView avatar2;

    @NonNull
    public final FamilyAvatarView avatar3;

    @NonNull
    public final FamilyAvatarView avatar4;

    @NonNull
    public final FamilyAvatarView avatar5;

    @NonNull
    public final FamilyAvatarView avatar6;

    @NonNull
    public final FamilyAvatarView avatar7;

    @NonNull
    public final FamilyAvatarView avatar8;

    @NonNull
    public final FamilyAvatarView avatar9;

    @NonNull
    public final AppCompatTextView countText;

    /**
     * The constructor takes the avatars in that same string order, 1, 10, 11, then 2 through 9,
     * with countText last; because all eleven share one type, passing them in numeric order would
     * compile and put, for example, the second view into avatar10.
     */
    public FamilyAvatarsBinding(@NonNull ConstraintLayout rootView,
                                @NonNull FamilyAvatarView avatar1, @NonNull FamilyAvatarView avatar10,
                                @NonNull FamilyAvatarView avatar11, @NonNull FamilyAvatarView avatar2,
                                @NonNull FamilyAvatarView avatar3, @NonNull FamilyAvatarView avatar4,
                                @NonNull FamilyAvatarView avatar5, @NonNull FamilyAvatarView avatar6,
                                @NonNull FamilyAvatarView avatar7, @NonNull FamilyAvatarView avatar8,
                                @NonNull FamilyAvatarView avatar9, @NonNull AppCompatTextView countText) {
        this.rootView = rootView;
        this.avatar1 = avatar1;
        this.avatar10 = avatar10;
        this.avatar11 = avatar11;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.avatar4 = avatar4;
        this.avatar5 = avatar5;
        this.avatar6 = avatar6;
        this.avatar7 = avatar7;
        this.avatar8 = avatar8;
        this.avatar9 = avatar9;
        this.countText = countText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
