/*
 * Keeps a ConstraintLayout root together with a ChatMemberSimpleInfoView and an AppCompatTextView,
 * so code using this item can set both without further lookups; all three come from the
 * constructor.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.chat.view.ChatMemberSimpleInfoView;

public final class MemberInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ChatMemberSimpleInfoView memberInfoView;

    @NonNull
    public final AppCompatTextView nicknameText;

    public MemberInfoBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ChatMemberSimpleInfoView memberInfoView,
                             @NonNull AppCompatTextView nicknameText) {
        this.rootView = rootView;
        this.memberInfoView = memberInfoView;
        this.nicknameText = nicknameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Only the outer ConstraintLayout is returned; the member view and the text stay reachable
        // through their public fields.
        return rootView;
    }
}
