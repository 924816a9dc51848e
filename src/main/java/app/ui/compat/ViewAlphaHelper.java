/*
 * Sets a view's alpha to reflect its pressed and enabled state. The view is held through a
 * WeakReference, so the helper never keeps it alive, and each method returns early once the view
 * is gone. Changing the alpha fields or pressAlphaEnabled directly takes effect only on the next
 * update call.
 */
package app.ui.compat;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.frame.commonui.R;

import java.lang.ref.WeakReference;

import theme.ThemeAttrs;

/**
 * 对 view 的 alpha 的更新的处理。
 */
public final class ViewAlphaHelper {
    public float pressedAlpha = 0.5f;
    public boolean pressAlphaEnabled = true;
    public float disabledAlpha = 0.5f;
    public boolean disabledAlphaEnabled = true;
    public final WeakReference<View> viewRef;

    public ViewAlphaHelper(@NonNull View view) {
        viewRef = new WeakReference<>(view);
        // The 0.5 field defaults are replaced here by theme attribute values read from the view's
        // context.
        pressedAlpha = ThemeAttrs.resolveFloat(R.attr.qmui_alpha_pressed, view.getContext());
        disabledAlpha = ThemeAttrs.resolveFloat(R.attr.qmui_alpha_disabled, view.getContext());
    }

    /**
     * 根据按下和可用状态改变 view 透明度
     */
    public final void updateAlpha(View v, boolean pressed) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }

        // State is read from v, but alpha is set on the held view. When v is enabled, pressedAlpha
        // is used only if pressing is enabled, pressed is true and v is clickable; otherwise alpha
        // is 1. When v is disabled and disabledAlphaEnabled is off, alpha is left unchanged.
        if (v.isEnabled()) {
            float tempAlpha = (pressAlphaEnabled && pressed && v.isClickable()) ? pressedAlpha : 1;
            view.setAlpha(tempAlpha);
        } else {
            if (disabledAlphaEnabled) {
                view.setAlpha(disabledAlpha);
            }
        }
    }

    /**
     * 设置不可用时是否使用 disabled alpha，并立即刷新
     */
    public final void setDisabledAlphaEnabled(boolean enabled) {
        disabledAlphaEnabled = enabled;
        View view = viewRef.get();
        if (view != null) {
            applyEnabledState(view, view.isEnabled());
        }
    }

    /**
     * 同步 enable 状态并更新透明度
     */
    public final void applyEnabledState(View v, boolean enable) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        // With the flag off, alpha is always 1. With it on, enable false and disabledAlpha 0.5
        // give 0.5.
        float alpha = disabledAlphaEnabled ? (enable ? 1f : disabledAlpha) : 1f;
        // When v is another view, its enabled value is copied onto the held view, and only if it
        // differs.
        if (v != view) {
            if (view.isEnabled() != enable) {
                view.setEnabled(enable);
            }
        }
        view.setAlpha(alpha);
    }
}
