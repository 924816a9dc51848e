/*
 * Holds a chat screen's views: a title bar with back and more icons, a message list, a fragment
 * container, and an input bar with a text field, emoji and send icons, a counter, a footer and a
 * hint. It only stores the views its constructor receives and has no lookup of its own; getRoot
 * returns the root layout.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatRoomBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatTextView counter;

    @NonNull
    public final EditText input;

    @NonNull
    public final ConstraintLayout inputBar;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final AppCompatImageView sendIcon;

    @NonNull
    public final AppCompatImageView emojiIcon;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final AppCompatTextView footer;

    @NonNull
    public final TextView hint;

    /**
     * Parameters run in a different order from the fields, with hint second and messageList near
     * the end; four are AppCompatImageView and three AppCompatTextView, so a swapped argument
     * still compiles and silently binds the wrong view.
     */
    public ChatRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView hint,
            @NonNull ConstraintLayout inputBar, @NonNull AppCompatImageView backIcon,
            @NonNull AppCompatImageView moreIcon, @NonNull AppCompatTextView counter,
            @NonNull EditText input, @NonNull FragmentContainerView fragmentContainer,
            @NonNull AppCompatImageView sendIcon, @NonNull AppCompatTextView title,
            @NonNull AppCompatImageView emojiIcon, @NonNull RecyclerView messageList,
            @NonNull AppCompatTextView footer) {
        this.root = rootView;
        this.backIcon = backIcon;
        this.counter = counter;
        this.input = input;
        this.inputBar = inputBar;
        this.moreIcon = moreIcon;
        this.messageList = messageList;
        this.sendIcon = sendIcon;
        this.emojiIcon = emojiIcon;
        this.title = title;
        this.fragmentContainer = fragmentContainer;
        this.footer = footer;
        this.hint = hint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
