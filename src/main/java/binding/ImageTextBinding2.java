/*
 * Holds a network banner image, an icon and two game texts under a ConstraintLayout root, all
 * found by the caller and passed to the constructor.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.game.GameTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding2 implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout rootView;

    // 网络图片
    @NonNull
    public final NetworkImageView bannerImage;

    // 图标控件
    @NonNull
    public final ImageView imageView;

    // 标题文本
    @NonNull
    public final GameTextView titleText;

    // 副标题文本
    @NonNull
    public final GameTextView subtitleText;


    /**
     * titleText and subtitleText share GameTextView, so their positions are the only thing keeping
     * title and subtitle apart; swapping them still compiles.
     */
    public ImageTextBinding2(@NonNull ConstraintLayout rootView,
                            @NonNull NetworkImageView bannerImage,
                            @NonNull ImageView imageView,
                            @NonNull GameTextView titleText,
                            @NonNull GameTextView subtitleText) {
        this.rootView = rootView;               // 初始化根布局
        this.bannerImage = bannerImage;         // 初始化网络图片
        this.imageView = imageView;             // 初始化图标控件
        this.titleText = titleText;             // 初始化标题文本
        this.subtitleText = subtitleText;       // 初始化副标题文本
    }

    // 返回根视图
    @NonNull
    @Override
    public View getRoot() {
        // Returns the root that the constructor stored, typed as View.
        return rootView;
    }
}
