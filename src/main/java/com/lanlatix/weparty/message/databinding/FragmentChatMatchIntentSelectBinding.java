package com.lanlatix.weparty.message.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ViewBindings.ViewFinder;
import app.ui.binding12.ChatMatchIntentSelectBinding;
import com.lanlatix.weparty.message.R;

/**
 * Binding of layout fragment_chat_match_intent_select: the match-intent bottom sheet, whose content
 * is the shared intent chooser (layout_chat_match_intent_select, bound by ChatMatchIntentSelectBinding).
 */
public final class FragmentChatMatchIntentSelectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ChatMatchIntentSelectBinding contentLayout;

    private FragmentChatMatchIntentSelectBinding(@NonNull FrameLayout rootView,
            @NonNull ChatMatchIntentSelectBinding contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatMatchIntentSelectBinding bind(@NonNull View rootView) {
        View content = ViewFinder.findChildViewById(R.id.content_layout, rootView);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.content_layout)));
        }
        return new FragmentChatMatchIntentSelectBinding((FrameLayout) rootView, ChatMatchIntentSelectBinding.bind(content));
    }
}
