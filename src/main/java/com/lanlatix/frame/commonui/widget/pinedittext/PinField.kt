package com.lanlatix.frame.commonui.widget.pinedittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.lanlatix.frame.commonui.R

/**
 * Code entry drawn as a row of noOfFields fields, one character each; the listener hears every
 * change and whether all fields are filled.
 */
open class PinField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnInputListener {
        fun onInput(enteredText: String, isFullInput: Boolean)
    }

    protected val density = resources.displayMetrics.density
    var numberOfFields = 4
        protected set
    protected var distanceInBetween = 8 * density
    protected var lineThickness = 1 * density
    protected val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    protected val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    protected val fieldBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    protected var highlightEnabled = true

    private var onInputListener: OnInputListener? = null

    /**
     * False while the EditText constructor runs (it sets text before this class is set up).
     */
    private var ready = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PinField, defStyleAttr, 0)
        numberOfFields = a.getInt(R.styleable.PinField_noOfFields, numberOfFields)
        distanceInBetween = a.getDimension(R.styleable.PinField_distanceInBetween, distanceInBetween)
        lineThickness = a.getDimension(R.styleable.PinField_lineThickness, lineThickness)
        fieldPaint.color = a.getColor(R.styleable.PinField_fieldColor, Color.GRAY)
        highlightPaint.color = a.getColor(R.styleable.PinField_highlightColor, currentTextColor)
        fieldBgPaint.color = a.getColor(R.styleable.PinField_fieldBgColor, Color.TRANSPARENT)
        highlightEnabled = a.getBoolean(R.styleable.PinField_highlightEnabled, true)
        a.recycle()
        fieldPaint.strokeWidth = lineThickness
        highlightPaint.strokeWidth = lineThickness
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        background = null
        ready = true
    }

    fun setOnInputListener(listener: OnInputListener?) {
        onInputListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (!ready) return
        setSelection(this.text?.length ?: 0)
        val entered = text?.toString() ?: ""
        onInputListener?.onInput(entered, entered.length == numberOfFields)
        invalidate()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        if (!ready) {
            super.onSelectionChanged(selStart, selEnd)
            return
        }
        val end = text?.length ?: 0
        // The caret always stays after the last character.
        if (selStart != end || selEnd != end) {
            setSelection(end)
        } else {
            super.onSelectionChanged(selStart, selEnd)
        }
    }

    protected fun fieldWidth(): Float {
        val available = width - paddingLeft - paddingRight - distanceInBetween * (numberOfFields - 1)
        return (available / numberOfFields).coerceAtLeast(0f)
    }

    /**
     * Draws one field; the base field is an underline.
     */
    protected open fun drawField(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, highlighted: Boolean) {
        canvas.drawLine(left, bottom, right, bottom, if (highlighted) highlightPaint else fieldPaint)
    }

    override fun onDraw(canvas: Canvas) {
        val w = fieldWidth()
        val top = paddingTop.toFloat() + lineThickness
        val bottom = height - paddingBottom.toFloat() - lineThickness
        val entered = text?.toString() ?: ""
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        textPaint.typeface = typeface
        val fm = textPaint.fontMetrics
        val baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f
        for (i in 0 until numberOfFields) {
            val left = paddingLeft + i * (w + distanceInBetween)
            val right = left + w
            val highlighted = highlightEnabled && hasFocus() && i == entered.length.coerceAtMost(numberOfFields - 1)
            drawField(canvas, left, top, right, bottom, highlighted)
            if (i < entered.length) {
                canvas.drawText(entered[i].toString(), (left + right) / 2f, baseline, textPaint)
            }
        }
    }
}
