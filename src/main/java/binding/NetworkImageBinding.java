/*
 * Pairs a ConstraintLayout root with one NetworkImageView, both supplied by the caller.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class NetworkImageBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout rootView;

    // 网络图片控件
    @NonNull
    public final NetworkImageView imageView;

    /**
     * The root comes first and the image second; both are stored without any lookup or check.
     */
    public NetworkImageBinding(@NonNull ConstraintLayout rootView,@NonNull NetworkImageView imageView) {
        this.rootView = rootView;       // 初始化根布局
        this.imageView = imageView; // 初始化图片控件
    }

    // 返回根视图
    @NonNull
    @Override
    public View getRoot() {
        // Returns the root as a View.
        return rootView;
    }
}
