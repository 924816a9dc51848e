/*
 * Holds an image and a RecyclerView under a ConstraintLayout root, all passed in by the caller;
 * there is no lookup method.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerCardBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout rootView;

    // 图片视图
    @NonNull
    public final ImageView imageView;

    // 列表视图
    @NonNull
    public final RecyclerView recyclerView;


    public RecyclerCardBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ImageView imageView,
                              @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;               // 初始化根布局
        this.imageView = imageView;             // 初始化图片视图
        this.recyclerView = recyclerView;       // 初始化列表视图
    }

    // 返回根视图
    @NonNull
    @Override
    public View getRoot() {
        // Returns the root.
        return rootView;
    }
}
