/*
 * Holds an image, a list, a custom text and a divider under a ConstraintLayout root, all passed in
 * by the caller; it has no lookup method of its own.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.game.GameTextView;

import androidx.viewbinding.ViewBinding;

public final class GameSeatBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout rootView;

    // 图片控件
    @NonNull
    public final ImageView imageView;

    // 列表控件
    @NonNull
    public final RecyclerView recyclerView;

    // 自定义文本
    @NonNull
    public final GameTextView gameText;

    // 分隔视图
    @NonNull
    public final View divider;


    /**
     * Performs no lookups or null checks, so whoever builds it must already have found all four
     * views plus the root.
     */
    public GameSeatBinding(@NonNull ConstraintLayout rootView,
                          @NonNull ImageView imageView,
                          @NonNull RecyclerView recyclerView,
                          @NonNull GameTextView gameText,
                          @NonNull View divider) {
        this.rootView = rootView;   // 初始化根布局
        this.imageView = imageView; // 初始化图片控件
        this.recyclerView = recyclerView; // 初始化列表控件
        this.gameText = gameText;   // 初始化文本控件
        this.divider = divider;     // 初始化分隔视图
    }

    // 返回根视图
    @NonNull
    @Override
    public View getRoot() {
        // Gives back the constructor's root as a plain View.
        return rootView;
    }
}
