package dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog

/**
 * Small centred tip dialog: a loading spinner (type 1) or an optional icon, a title and message (other types),
 * which closes itself after [Builder.duration] ms when that is set.
 */
class DialogHolder private constructor(context: Context, private val duration: Long) : AppCompatDialog(context) {

    private val handler = Handler(Looper.getMainLooper())
    private val dismissTask = Runnable { if (isShowing) dismiss() }

    override fun show() {
        super.show()
        if (duration > 0) {
            handler.removeCallbacks(dismissTask)
            handler.postDelayed(dismissTask, duration)
        }
    }

    override fun dismiss() {
        handler.removeCallbacks(dismissTask)
        try {
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            // window already gone with its activity
        }
    }

    class Builder(private val context: Context) {
        var type: Int = TYPE_LOADING
        var title: CharSequence? = null
        var message: CharSequence? = null
        var duration: Long = 0L
        /** A drawable shown above the title; 0 shows none. */
        var icon: Int = 0

        fun build(): DialogHolder {
            val dialog = DialogHolder(context, duration)
            val density = context.resources.displayMetrics.density
            val padding = (16 * density).toInt()
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                background = GradientDrawable().apply {
                    setColor(0xCC000000.toInt())
                    cornerRadius = 12 * density
                }
            }
            if (type == TYPE_LOADING) {
                layout.addView(ProgressBar(context))
                dialog.setCancelable(false)
            }
            if (icon != 0) {
                layout.addView(ImageView(context).apply { setImageResource(icon) })
            }
            title?.takeIf { it.isNotEmpty() }?.let {
                layout.addView(TextView(context).apply {
                    text = it
                    setTextColor(Color.WHITE)
                    textSize = 16f
                    gravity = Gravity.CENTER
                })
            }
            message?.takeIf { it.isNotEmpty() }?.let {
                layout.addView(TextView(context).apply {
                    text = it
                    setTextColor(Color.WHITE)
                    textSize = 14f
                    gravity = Gravity.CENTER
                })
            }
            dialog.setContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
    }

    companion object {
        const val TYPE_LOADING = 1
    }
}
