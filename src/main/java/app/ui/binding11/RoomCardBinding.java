/*
 * Maps two different layouts onto one class. The first is a room card with a close icon, three
 * animation views, an info block with an avatar, level and VIP icons, a title and a divider, all
 * set through the constructor. The second is a game loading card built by bindGameLoading, which
 * fills two constructor slots, passes null for the rest, and then sets nine extra mutable fields
 * after construction. WebPageBinding.bind applies bindGameLoading to its game_loading child, so
 * that card is reached through WebPageBinding.contentBinding.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.frame.commonui.text.WenextTextView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class RoomCardBinding implements ViewBinding {
    @NonNull
    public final RoundConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final WeAnimView topEffect;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final WeAnimView frameEffect;

    @NonNull
    public final AppCompatImageView levelIcon;

    @NonNull
    public final AppCompatImageView vipIcon;

    @NonNull
    public final WenextTextView titleText;

    @NonNull
    public final WeAnimView bottomEffect;

    @NonNull
    public final View divider;

    /**
     * topEffect, frameEffect and bottomEffect share one type, as do closeIcon, levelIcon and
     * vipIcon, so only argument position tells them apart.
     */
    public RoomCardBinding(@NonNull RoundConstraintLayout rootView,
            @NonNull AppCompatImageView closeIcon, @NonNull WeAnimView topEffect,
            @NonNull ConstraintLayout infoLayout, @NonNull NetworkImageView avatarImage,
            @NonNull WeAnimView frameEffect, @NonNull AppCompatImageView levelIcon,
            @NonNull AppCompatImageView vipIcon, @NonNull WenextTextView titleText,
            @NonNull WeAnimView bottomEffect, @NonNull View divider) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.topEffect = topEffect;
        this.infoLayout = infoLayout;
        this.avatarImage = avatarImage;
        this.frameEffect = frameEffect;
        this.levelIcon = levelIcon;
        this.vipIcon = vipIcon;
        this.titleText = titleText;
        this.bottomEffect = bottomEffect;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // The game loading card (R.layout.layout_game_loading) binds through bindGameLoading: its
    // background image is closeIcon (bg_iv), its title titleText (title_tv); the room-card views
    // it doesn't have stay null.

    public ConstraintLayout clGame;

    /**
     * These nine fields are not final and start as null; only bindGameLoading assigns them, so a
     * binding made through the constructor alone leaves all nine null.
     */
    public NetworkImageView gameIv;

    public WeAnimView svgaLoading;

    public WeAnimView bgSvga;

    public WeAnimView loadingLight;

    public AppCompatImageView progressBgIv;

    public AppCompatImageView progressContentIv;

    public TextView progressTv;

    public View vProgressAnchor;

    @NonNull
    public static RoomCardBinding bindGameLoading(@NonNull View rootView) {
        // The cast requires the card's root to be a RoundConstraintLayout. findViewById returns
        // null for an id that is not under rootView, and that null is stored as is, with no
        // exception.
        RoomCardBinding binding = new RoomCardBinding((RoundConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.R.id.bg_iv), null, null, null, null, null, null,
                rootView.findViewById(com.lanlatix.weparty.R.id.title_tv), null, null);
        // The extra views are assigned after construction because the constructor has no
        // parameters for them, which is why these fields cannot be final.
        binding.clGame = rootView.findViewById(com.lanlatix.weparty.R.id.cl_game);
        binding.gameIv = rootView.findViewById(com.lanlatix.weparty.R.id.game_iv);
        binding.svgaLoading = rootView.findViewById(com.lanlatix.weparty.R.id.svga_loading);
        binding.bgSvga = rootView.findViewById(com.lanlatix.weparty.R.id.bg_svga);
        binding.loadingLight = rootView.findViewById(com.lanlatix.weparty.R.id.loading_light);
        binding.progressBgIv = rootView.findViewById(com.lanlatix.weparty.R.id.progress_bg_iv);
        binding.progressContentIv = rootView.findViewById(com.lanlatix.weparty.R.id.progress_content_iv);
        binding.progressTv = rootView.findViewById(com.lanlatix.weparty.R.id.progress_tv);
        binding.vProgressAnchor = rootView.findViewById(com.lanlatix.weparty.R.id.v_progress_anchor);
        return binding;
    }
}
