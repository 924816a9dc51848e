/*
 * Wraps only a ConstraintLayout root, so the binding gives no child views and getRoot returns that
 * root.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding2 implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout rootView;

    // 构造函数
    public RootOnlyBinding2(@NonNull ConstraintLayout rootView) {
        // No check is made here; whatever reference is passed is stored as is.
        this.rootView = rootView;        // 初始化根布局
    }

    // 返回根视图
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
