package com.lanlatix.weparty.room.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.ImageLabelBinding;
import com.lanlatix.weparty.room.R;

/**
 * Binding of layout fragment_club_room (ClubRoomFragment). The guard-treasure timer and chest are
 * included layouts and bind as their own layouts' bindings; the music entrance binds as an icon
 * and its label.
 */
public final class FragmentClubRoomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final LinearLayoutCompat topBarLayout;
    @NonNull
    public final ImageLabelBinding clubMusic;
    @NonNull
    public final ImageView exitBtn;
    @NonNull
    public final LayoutGuardTreasureTimerBinding brileLioTimer;
    @NonNull
    public final LayoutGuardTreasureBinding layoutBrileLio;

    private FragmentClubRoomBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentLayout,
            @NonNull LinearLayoutCompat topBarLayout, @NonNull ImageLabelBinding clubMusic, @NonNull ImageView exitBtn,
            @NonNull LayoutGuardTreasureTimerBinding brileLioTimer, @NonNull LayoutGuardTreasureBinding layoutBrileLio) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.topBarLayout = topBarLayout;
        this.clubMusic = clubMusic;
        this.exitBtn = exitBtn;
        this.brileLioTimer = brileLioTimer;
        this.layoutBrileLio = layoutBrileLio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClubRoomBinding bind(@NonNull View view) {
        int id = R.id.content_layout;
        FrameLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = R.id.top_bar_layout;
            LinearLayoutCompat topBarLayout = ViewBindings.findChildViewById(view, id);
            if (topBarLayout != null) {
                id = R.id.club_music;
                ConstraintLayout music = ViewBindings.findChildViewById(view, id);
                AppCompatImageView musicIcon = music == null ? null : ViewBindings.findChildViewById(music, id = R.id.music_entrance_icon);
                AppCompatTextView musicText = musicIcon == null ? null : ViewBindings.findChildViewById(music, id = R.id.music_entrance_text);
                if (musicText != null) {
                    id = R.id.exit_btn;
                    ImageView exitBtn = ViewBindings.findChildViewById(view, id);
                    if (exitBtn != null) {
                        id = R.id.brile_lio_timer;
                        View timer = ViewBindings.findChildViewById(view, id);
                        if (timer != null) {
                            id = R.id.layout_brile_lio;
                            View chest = ViewBindings.findChildViewById(view, id);
                            if (chest != null) {
                                return new FragmentClubRoomBinding((ConstraintLayout) view, contentLayout, topBarLayout,
                                        new ImageLabelBinding(music, musicIcon, musicText), exitBtn,
                                        LayoutGuardTreasureTimerBinding.bind(timer), LayoutGuardTreasureBinding.bind(chest));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
