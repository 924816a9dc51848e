package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.effect.view.EffectView;

/**
 * getRoot returns the ConstraintLayout root passed first.
 */
public final class DalsaFenBinding implements ViewBinding {

    @NonNull
    public final EffectView effectView;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * leftImage is the third argument and rightImage the fifth. Both are AppCompatImageView, so
     * mixing them up still compiles.
     */
    public DalsaFenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EffectView effectView, @NonNull AppCompatImageView appCompatImageView, @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView appCompatImageView2) {
        this.rootView = constraintLayout;
        this.effectView = effectView;
        this.leftImage = appCompatImageView;
        this.rightImage = appCompatImageView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
