/*
 * Wraps the ConstraintLayout root of a card; the root is its one field and what getRoot returns.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.game.GameTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class NetworkCardBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Requires a network image and a game text alongside the root, so callers must have all three
     * views found before building it.
     */
    public NetworkCardBinding(@NonNull ConstraintLayout rootView,
                              @NonNull NetworkImageView networkImage,
                              @NonNull GameTextView gameText) {
        this.rootView = rootView;       // 初始化根布局
    }

    // 返回根视图
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
