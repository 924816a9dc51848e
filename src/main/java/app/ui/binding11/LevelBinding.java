package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.module.level.view.LevelView;

/**
 * The root is a level view wrapping one text view. Both are fixed at construction.
 */
public final class LevelBinding implements ViewBinding {
    @NonNull
    public final LevelView rootView;

    @NonNull
    public final AppCompatTextView text;

    public LevelBinding(@NonNull LevelView rootView, @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the level view as the root for attaching.
        return rootView;
    }
}
