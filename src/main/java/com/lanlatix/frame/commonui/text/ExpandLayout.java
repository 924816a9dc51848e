/*
 * Shows a block of text cut to a set number of lines with a trailing "..." and an expand control
 * (an icon, a label or both) that switches between the cut text and the full text. setContent
 * stores the text. Once the view's width is known, from a layout listener or from onMeasure,
 * ellipsizeText lays the text out with StaticLayout, using the content view's paint and line
 * spacing, and decides whether a control is needed. When the text overflows, it builds
 * collapsedText by trimming the last visible line so the ellipsis, margin and control fit, then
 * applies expand or collapse for the current state. Clicks on the layout flip that state.
 */
package com.lanlatix.frame.commonui.text;

import util.BuilderUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.frame.commonui.R;

public class ExpandLayout extends RelativeLayout implements View.OnClickListener
{
    /**
     * Appended after the trimmed text; its measured width counts toward the space a collapsed last
     * line must leave free.
     */
    private static final String ELLIPSIZE = "...";
    /**
     * Number of lines shown while collapsed; the constructor raises values below 1 to 1.
     */
    public int shrinkLines = 2;
    /**
     * Read by ellipsizeText to reapply the matching view after re-measuring; changed through
     * setIsExpand.
     */
    public boolean expanded = false;
    /**
     * Layout width in pixels. It is only assigned while it is zero or less, so the first positive
     * measured width is reused by every later setContent.
     */
    public int measuredWidth;
    public int contentTextSize;
    public int contentTextColor;
    public int expandTextSize;
    public int expandTextColor;
    public int collapseIconResId;
    public int expandIconResId;
    /**
     * Style 1 shows only the icon, 2 only the label, and any other value both;
     * getExpandLayoutReservedWidth reserves icon width for 0 and 1 and label width for 0 and 2.
     */
    public int expandStyle = 0;
    /**
     * In pixels; when attributes are read, the constructor replaces this and spaceMargin with
     * dp-based defaults.
     */
    public int expandIconWidth = 15;
    public int spaceMargin = 20;
    public float lineSpacingExtra = 0;
    public float lineSpacingMultiplier = 1;
    /**
     * Text shown while collapsed: the whole content when it fits, else the trimmed prefix plus the
     * ellipsis.
     */
    public String collapsedText;
    /**
     * Full text shown when expanded; ellipsizeText may append a line break to it.
     */
    public String content;
    public String expandMoreText;
    public String collapseLessText;
    /**
     * Result of inflating with this layout as root; it gets the click listener once the text
     * overflows.
     */
    public final View rootView;
    public final TextView helperTextView;
    public final TextView contentView;
    public final TextView expandTextView;
    public final ImageView iconView;
    public final LinearLayout expandContainer;

    public ExpandLayout(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ExpandLayout(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout);
        if (attributes != null)
        {
            shrinkLines = attributes.getInt(R.styleable.ExpandLayout_maxLines, 2);
            expandIconResId = attributes.getResourceId(R.styleable.ExpandLayout_expandIconResId, 0);
            collapseIconResId = attributes.getResourceId(R.styleable.ExpandLayout_collapseIconResId, 0);
            expandMoreText = attributes.getString(R.styleable.ExpandLayout_expandMoreText);
            collapseLessText = attributes.getString(R.styleable.ExpandLayout_collapseLessText);
            // Default of 14sp in pixels, rounded to nearest: with scaledDensity 2.0 that is 28.5,
            // truncated to 28.
            contentTextSize = attributes.getDimensionPixelSize(R.styleable.ExpandLayout_contentTextSize, (int) (14 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
            contentTextColor = attributes.getColor(R.styleable.ExpandLayout_contentTextColor, 0);
            expandTextSize = attributes.getDimensionPixelSize(R.styleable.ExpandLayout_expandTextSize, (int) (14 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
            expandTextColor = attributes.getColor(R.styleable.ExpandLayout_expandTextColor, 0);
            expandStyle = attributes.getInt(R.styleable.ExpandLayout_expandStyle, 0);
            //icon的宽度
            expandIconWidth = attributes.getDimensionPixelSize(R.styleable.ExpandLayout_expandIconWidth, (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f));
            //textView和icon之间的间隔
            spaceMargin = attributes.getDimensionPixelSize(R.styleable.ExpandLayout_spaceMargin, (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f));
            //行间距
            lineSpacingExtra = attributes.getDimensionPixelSize(R.styleable.ExpandLayout_lineSpacingExtra, 0);
            //行间距
            lineSpacingMultiplier = attributes.getFloat(R.styleable.ExpandLayout_lineSpacingMultiplier, 1);
            attributes.recycle();
        }
        // Keeps the index shrinkLines - 1 used by ellipsizeText from going negative.
        if (shrinkLines < 1)
        {
            shrinkLines = 1;
        }
        rootView = inflate(context, R.layout.layout_expand, this);
        contentView = findViewById(R.id.expand_content_tv);
        expandContainer = findViewById(R.id.expand_ll);
        iconView = findViewById(R.id.expand_iv);
        expandTextView = findViewById(R.id.expand_tv);
        helperTextView = findViewById(R.id.expand_helper_tv);
        expandTextView.setText(expandMoreText);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        helperTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        expandTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandTextSize);
        contentView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        helperTextView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        expandTextView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        // These setters ignore zero, so unset attributes leave the inflated layout's own icon and
        // colors in place.
        setExpandMoreIcon(expandIconResId);
        setContentTextColor(contentTextColor);
        setExpandTextColor(expandTextColor);
        switch (expandStyle)
        {
            case 1:
            {
                iconView.setVisibility(VISIBLE);
                expandTextView.setVisibility(GONE);
                break;
            }
            case 2:
            {
                iconView.setVisibility(GONE);
                expandTextView.setVisibility(VISIBLE);
                break;
            }
            default:
            {
                iconView.setVisibility(VISIBLE);
                expandTextView.setVisibility(VISIBLE);
                break;
            }
        }
    }

    /**
     * Reports the lines the content view currently lays out, which differs between the collapsed
     * and expanded states.
     */
    public int getLineCount()
    {
        return contentView == null ? 0 : contentView.getLineCount();
    }

    /**
     * Stores any nonzero id for later collapse calls but swaps the image now only when collapsed,
     * since the expanded state shows the collapse icon.
     */
    public void setExpandMoreIcon(int resId)
    {
        if (resId != 0)
        {
            expandIconResId = resId;
            if (!expanded)
            {
                iconView.setImageResource(resId);
            }
        }
    }

    public void setCollapseLessIcon(int resId)
    {
        if (resId != 0)
        {
            collapseIconResId = resId;
            if (expanded)
            {
                iconView.setImageResource(resId);
            }
        }
    }

    /**
     * The value is passed to setTextColor as a color, not looked up as a resource; zero is
     * ignored, so color 0 cannot be set here.
     */
    public void setContentTextColor(int resID)
    {
        if (resID != 0)
        {
            contentTextColor = resID;
            contentView.setTextColor(resID);
        }
    }

    public void setExpandTextColor(int resID)
    {
        if (resID != 0)
        {
            expandTextColor = resID;
            expandTextView.setTextColor(resID);
        }
    }

    public void setContent(String text)
    {
        setContent(text, null);
    }

    public interface ContentCallback
    {
    }

    /**
     * Empty or null text is ignored and leaves the previous content. The line cap and raw text are
     * shown at once; the trimmed form follows when ellipsizeText runs, right away if a width is
     * cached, else after the next global layout.
     */
    public void setContent(String contentText, final ContentCallback ContentCallback)
    {
        if (!TextUtils.isEmpty(contentText) && rootView != null)
        {
            content = contentText;
            contentView.setMaxLines(shrinkLines);
            contentView.setText(content);
            if (measuredWidth <= 0)
            {
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        // Removed first so the listener acts on one layout pass only.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        measuredWidth = getMeasuredWidth();
                        ellipsizeText(measuredWidth);
                    }
                });
            }
            else
            {
                ellipsizeText(measuredWidth);
            }
        }
    }

    /**
     * Registered only after ellipsizeText finds the text longer than shrinkLines.
     */
    @Override
    public final void onClick(View v)
    {
        if (!expanded)
        {
            expand();
        }
        else
        {
            collapse();
        }
    }

    /**
     * Catches the first positive width when no listener has yet done so, so content set before
     * measuring is ellipsized on this pass.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measuredWidth <= 0 && getMeasuredWidth() > 0)
        {
            measuredWidth = getMeasuredWidth();
            ellipsizeText(measuredWidth);
        }
    }

    /**
     * Needs content set and a positive width; it chooses between showing all text without a
     * control and the trimmed form with a control.
     */
    public final void ellipsizeText(int width)
    {
        if (TextUtils.isEmpty(content))
        {
            return;
        }
        TextPaint textPaint = contentView.getPaint();
        // Uses the same paint, width and spacing as the content view so its line breaks match what
        // the view would show.
        StaticLayout staticLayout
                = new StaticLayout(content, textPaint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
        // The text fits, so the control is hidden and the line limit lifted; collapsedText equals
        // content for later collapse calls.
        if (staticLayout.getLineCount() <= shrinkLines)
        {
            collapsedText = content;
            expandContainer.setVisibility(GONE);
            contentView.setMaxLines(Integer.MAX_VALUE);
            contentView.setText(content);
        }
        else
        {
            rootView.setOnClickListener(this);
            expandContainer.setVisibility(VISIBLE);
            Paint paint = contentView.getPaint();
            String buffer;
            // Index shrinkLines - 1 is the last line visible while collapsed; its character range
            // is what gets trimmed.
            final int endPoint = staticLayout.getLineEnd(shrinkLines - 1);
            final int startPoint = staticLayout.getLineStart(shrinkLines - 1);
            float showSize = 0;
            int start, end;
            // Clamps the range to the string so substring cannot throw.
            start = startPoint < 0 ? 0 : startPoint;
            end = endPoint > content.length() ? content.length() : endPoint;
            if (start > end)
            {
                start = end;
            }
            String endTxt = content.substring(start, end);
            if (endTxt != null)
            {
                showSize = paint.measureText(endTxt);
            }

            // Width the last visible line would need with the ellipsis, the margin and the control
            // beside it.
            float totalSize = paint.measureText(ELLIPSIZE) + spaceMargin + getExpandLayoutReservedWidth() + showSize;
            float moveWidth = totalSize - width;
            if (moveWidth > 0 && showSize != 0)
            {
                end -= (int) (moveWidth / showSize * 1.0f * (end - start));
            }

            buffer = content.substring(0, end);
            // Drops one trailing line break from the kept prefix so the ellipsis follows the text
            // on the same line.
            collapsedText = BuilderUtil.concat(new StringBuilder(), buffer == null ? null : buffer.toString().endsWith("\n") ? buffer.toString().substring(0, buffer.toString().length() - 1) : buffer, ELLIPSIZE);
            int lineCount = staticLayout.getLineCount();
            if (lineCount >= 1)
            {
                int adEndPoint = lineCount - 1;
                int endPos = staticLayout.getLineEnd(adEndPoint);
                int startPos = staticLayout.getLineStart(adEndPoint);
                start = startPos < 0 ? 0 : startPos;
                end = endPos > content.length() ? content.length() : endPos;
                if (start > end)
                {
                    start = end;
                }
                String lastTxt = content.substring(start, end);
                totalSize = lastTxt != null ? paint.measureText(lastTxt) : 0;
                // If the full text's last line plus the control's width exceeds the width, a line
                // break is added to content, so the expanded text ends with an empty line.
                if (totalSize + getExpandLayoutReservedWidth() > width)
                {
                    content = BuilderUtil.concat(new StringBuilder(), content, "\n");
                }
            }
            // Reapplies the current state so the view shows the new collapsedText or content.
            if (expanded)
            {
                expand();
            }
            else
            {
                collapse();
            }
        }
    }

    /**
     * Pixel width of the control for the current style: the icon width, the label width measured
     * with the label's paint, or both.
     */
    private float getExpandLayoutReservedWidth()
    {
        float w = 0;
        if (expandStyle == 0 || expandStyle == 1)
        {
            w += expandIconWidth;
        }
        if (expandStyle == 0 || expandStyle == 2)
        {
            w += expandMoreText == null ? 0 : expandTextView.getPaint().measureText(expandMoreText);
        }
        return w;
    }

    /**
     * Shows collapsedText capped at shrinkLines with the expand label and icon; relies on
     * ellipsizeText having set collapsedText first.
     */
    public final void collapse()
    {
        setIsExpand(false);
        contentView.setMaxLines(shrinkLines);
        contentView.setText(collapsedText);
        expandTextView.setText(expandMoreText);
        if (expandIconResId != 0)
        {
            iconView.setImageResource(expandIconResId);
        }
    }

    /**
     * Shows the full content with no line limit, plus the collapse label and icon.
     */
    public final void expand()
    {
        setIsExpand(true);
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(content);
        expandTextView.setText(collapseLessText);
        if (collapseIconResId != 0)
        {
            iconView.setImageResource(collapseIconResId);
        }
    }

    public void setIsExpand(boolean expanded)
    {
        this.expanded = expanded;
    }

    /**
     * Only stores the value, which takes effect on the next ellipsizeText; it is not raised to 1
     * as in the constructor.
     */
    public void setShrinkLines(int shrinkLines)
    {
        this.shrinkLines = shrinkLines;
    }
}
