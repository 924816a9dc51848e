package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

/**
 * Binding pairing a network image with member info under a root layout.
 */
public final class NetworkImageMemberBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final ChatMemberInfoView memberInfoView;

    /**
     * The three views are stored unchanged. The caller must have located each one under rootView.
     */
    public NetworkImageMemberBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView imageView,
                                      @NonNull ChatMemberInfoView memberInfoView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.memberInfoView = memberInfoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
