/*
 * Inflates a chat message layout and confirms that its required children are present before
 * wrapping them in typed fields. inflate looks each child up in turn and, on the first one not
 * found, throws a NullPointerException carrying that view's resource name. getRoot returns the
 * inflated root for the caller to place.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.text.DraweeTextView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

public final class GrabGiftTreasureBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ChatMemberInfoView memberInfoView;

    @NonNull
    public final DraweeTextView messageText;

    public GrabGiftTreasureBinding(@NonNull ConstraintLayout rootView, @NonNull ChatMemberInfoView memberInfoView,
                                    @NonNull DraweeTextView messageText) {
        this.rootView = rootView;
        this.memberInfoView = memberInfoView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GrabGiftTreasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflates without attaching, passing parent only so its layout params apply; the caller
        // adds the root to a container itself.
        View rootView = inflater.inflate(R.layout.item_message_grab_gift_treasure, parent, false);
        int id = R.id.cl_msg;
        ConstraintLayout cl_msg = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
        // The lookups are nested, so a later view is searched only once every earlier one was
        // found; for example, if member_info_view is absent, msg is never searched and the
        // exception names member_info_view.
        if (cl_msg != null) {
            id = R.id.member_info_view;
            ChatMemberInfoView memberInfoView = (ChatMemberInfoView) ViewFinder.findChildViewById(id, rootView);
            if (memberInfoView != null) {
                id = R.id.msg;
                DraweeTextView messageText = (DraweeTextView) ViewFinder.findChildViewById(id, rootView);
                if (messageText != null) {
                    // The root is cast to ConstraintLayout here, so a layout whose top view is
                    // another type fails with a ClassCastException rather than the not-found
                    // exception.
                    return new GrabGiftTreasureBinding((ConstraintLayout) rootView, memberInfoView,
                            messageText);
                }
            }
        }
        // id holds the first child view that was not found
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
