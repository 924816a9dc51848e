package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;

import androidx.viewbinding.ViewBinding;

public final class MultiViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View dividerMiddle;

    /**
     * Ten views are accepted but only five are stored: three dividers, titleText and the root. The
     * remaining text views and avatarView are dropped.
     */
    public MultiViewBinding(@NonNull View dividerTop,
                            @NonNull View dividerBottom,
                            @NonNull View dividerMiddle,
                            @NonNull AppCompatTextView leftText,
                            @NonNull AppCompatTextView subtitleText,
                            @NonNull AppCompatTextView rightText,
                            @NonNull AppCompatTextView titleText,
                            @NonNull AppCompatTextView summaryText,
                            @NonNull ConstraintLayout rootView,
                            @NonNull AvatarView avatarView) {
        this.rootView = rootView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.titleText = titleText;
        this.dividerMiddle = dividerMiddle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
