package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.game.GameTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a strip with an inner constraint layout, a linear list container and two text views.
 */
public final class LinearStripBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout rootView;

    // 内部布局
    @NonNull
    public final ConstraintLayout innerLayout;

    // 线性列表容器
    @NonNull
    public final LinearLayout linearList;

    // 标题文
    @NonNull
    public final GameTextView titleText;

    // 副标题文
    @NonNull
    public final GameTextView subtitleText;


    /**
     * The argument order must match the field meanings, because the two text views share a type
     * and swapping them would still compile.
     */
    public LinearStripBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ConstraintLayout innerLayout,
                             @NonNull LinearLayout linearList,
                             @NonNull GameTextView titleText,
                             @NonNull GameTextView subtitleText) {
        this.rootView = rootView;                   // 初始化根布局
        this.innerLayout = innerLayout;             // 初始化内部约束布局
        this.linearList = linearList;               // 初始化线性列表容器
        this.titleText = titleText;                 // 初始化标题文
        this.subtitleText = subtitleText;           // 初始化副标题文
    }

    // 返回根视图
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
