/*
 * A TextView that paints an outline behind its text. draw strokes the text layout once in the
 * outline color, then restores fill settings and lets TextView draw the text normally, with both
 * passes shifted right by outlineSize. The shift measured in draw is added to the width on the
 * next measure. The outline setters call invalidate so the change shows on the next frame.
 */
package com.dorrevan.addtexttophoto.utilAndHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class TextViewCustom extends TextView {

    /**
     * Fully transparent, so with the default state true and size 0 the outline pass runs but
     * nothing shows.
     */
    private static final int DEFAULT_OUTLINE_COLOR = Color.parseColor("#00FFFFFF");
    private static final int DEFAULT_OUTLINE_SIZE = 0;
    private static final boolean DEFAULT_OUTLINE_STATE = true;
    /**
     * sizeMeasureAfterStroke is set only in draw, so the first measure adds 0 and the extra width
     * appears only on a later layout pass.
     */
    private int outlineColor, outlineSize, gravityValue, sizeMeasureAfterStroke;
    private boolean outlineState;

    public TextViewCustom(Context context) {
        this(context, null);
    }

    public TextViewCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public int getGravityValue() {
        return gravityValue;
    }

    /**
     * Unlike the outline setters, this does not invalidate or request a layout.
     */
    public void setGravityValue(int gravityValue) {
        this.gravityValue = gravityValue;
    }

    private void init() {
        outlineColor = DEFAULT_OUTLINE_COLOR;
        outlineSize = DEFAULT_OUTLINE_SIZE;
        outlineState = DEFAULT_OUTLINE_STATE;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        invalidate();
    }

    public int getOutlineSize() {
        return outlineSize;
    }

    public void setOutlineSize(int outlineSize) {
        this.outlineSize = outlineSize;
        invalidate();
    }

    public boolean getOutlineState() {
        return outlineState;
    }

    public void setOutlineState(boolean outlineState) {
        this.outlineState = outlineState;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (outlineState) {
            // These calls change the view's shared TextPaint, which is why color and style are
            // reset before super.draw below; otherwise the text itself would be stroked in the
            // outline color.
            getPaint().setColor(outlineColor);
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(outlineSize);
            getPaint().setAntiAlias(true);
            getPaint().setStrokeCap(Paint.Cap.ROUND);
            canvas.save();
            // Matches the fill pass, where super.draw offsets by the compound left padding and the
            // translate below adds outlineSize.
            canvas.translate(getCompoundPaddingLeft() + outlineSize, getCompoundPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            // E.g. left padding 8 and outline 4 give 12 extra pixels of width.
            sizeMeasureAfterStroke = getCompoundPaddingLeft() + outlineSize;
        }
        getPaint().setColor(this.getCurrentTextColor());
        getPaint().setStyle(Paint.Style.FILL);
        getPaint().setAntiAlias(true);
        getPaint().setStrokeCap(Paint.Cap.ROUND);
        canvas.save();
        canvas.translate(outlineSize, 0);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        // Returning true tells the view system that alpha was applied here to the text, hint and
        // link colors and the background, so no offscreen layer is used.
        setTextColor(getTextColors().withAlpha(alpha));
        setHintTextColor(getHintTextColors().withAlpha(alpha));
        setLinkTextColor(getLinkTextColors().withAlpha(alpha));
        if (this.getBackground() != null) this.getBackground().setAlpha(alpha);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // E.g. a measured width of 100 plus 12 from the last draw gives 112.
        int width = getMeasuredWidth() + sizeMeasureAfterStroke;
        int height = getMeasuredHeight();
        setMeasuredDimension(width, height);
        if(getGravityValue()==Gravity.END){
        }
    }
}
