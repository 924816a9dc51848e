/*
 * Holds the views of one inflated layout as final fields, which `bind` finds by id under the root
 * and passes to the constructor. The constructor stores each child argument under two or three
 * field names, so `effectView`, `bgEffectView` and `playerView` are one object. In the same way,
 * `leftImage` and `closeBtn` share one view, and `rightImage`, `voiceCloseBtn` and `ivVoice` share
 * another. `getRoot` returns the ConstraintLayout passed in.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.effect.view.EffectView;

public final class DalsaFenBinding implements ViewBinding {

    @NonNull
    public final EffectView effectView;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final ConstraintLayout rootView;

    /** The views under the names DalsaFenEffectView uses (layout operation_layout_flag_raising_effect). */
    @NonNull
    public final EffectView bgEffectView;

    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final RecyclerView rankRv;

    @NonNull
    public final AppCompatImageView voiceCloseBtn;

    /** The sound button's icon: the button itself. */
    @NonNull
    public final AppCompatImageView ivVoice;

    /** The player muted by the sound button: the effect view. */
    @NonNull
    public final EffectView playerView;

    /**
     * Arguments map to fields this way: the second fills three `EffectView` fields, the third
     * fills `leftImage` and `closeBtn`, the fourth fills only `rankRv`, and the fifth fills
     * `rightImage`, `voiceCloseBtn` and `ivVoice`.
     */
    public DalsaFenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EffectView effectView, @NonNull AppCompatImageView appCompatImageView, @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView appCompatImageView2) {
        this.rootView = constraintLayout;
        this.effectView = effectView;
        this.leftImage = appCompatImageView;
        this.rightImage = appCompatImageView2;
        this.bgEffectView = effectView;
        this.closeBtn = appCompatImageView;
        this.rankRv = recyclerView;
        this.voiceCloseBtn = appCompatImageView2;
        this.ivVoice = appCompatImageView2;
        this.playerView = effectView;
    }

    /** The binding of an inflated operation_layout_flag_raising_effect. */
    @NonNull
    public static DalsaFenBinding bind(@NonNull View root) {
        EffectView effectView = ViewBindings.findChildViewById(root, R.id.bg_effect_view);
        AppCompatImageView close = ViewBindings.findChildViewById(root, R.id.close_btn);
        RecyclerView ranks = ViewBindings.findChildViewById(root, R.id.rank_rv);
        AppCompatImageView voice = ViewBindings.findChildViewById(root, R.id.voice_close_btn);
        // All four lookups run before one combined check, so the exception text does not say which
        // id was absent.
        if (effectView == null || close == null || ranks == null || voice == null) {
            throw new NullPointerException("Missing required view in operation_layout_flag_raising_effect");
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
        // child was found.
        return new DalsaFenBinding((ConstraintLayout) root, effectView, close, ranks, voice);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
