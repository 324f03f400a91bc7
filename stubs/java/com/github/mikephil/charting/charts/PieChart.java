// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (MPAndroidChart is
// served by no registry). Draws on a Canvas: the slices (each its data set colour, with the gap
// between them, a tapped slice moved out), the hole and the translucent ring around it, the centre
// text, each slice's label and value (as a percentage of the total when asked, and outside the
// slice on a bent line when the data set says so), and the legend on the right. A tap picks a
// slice out and tells the listener; a drag turns the pie, which runs on after the finger lifts,
// slowing by the friction coefficient each frame. Sizes are in dp; radii in percent of the pie's.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {

    private static final float LEGEND_TEXT_SIZE = 11f;
    private static final float LEGEND_FORM_SIZE = 8f;
    private static final float CENTER_TEXT_SIZE = 12f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    private final float density;
    private final int touchSlop;
    private PieData data;
    private boolean usePercentValues;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText;
    private Typeface centerTextTypeface;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    private OnChartValueSelectedListener listener;
    private int entryLabelColor = Color.WHITE;
    private Typeface entryLabelTypeface;
    private float entryLabelTextSize = 13f;
    private float phaseY = 1f;
    private int highlighted = -1;

    private float centerX, centerY, radius;
    private float downX, downY, lastAngle;
    private long lastMoveTime;
    private boolean rotating;
    /** Degrees per millisecond of the last drag. */
    private float angularVelocity;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            // Each step advances by a fixed 16 ms and cuts the speed by the friction coefficient
            // once per step. The library's deceleration instead advances by the real time between
            // frames, with its speed in degrees per second.
            rotationAngle = (rotationAngle + angularVelocity * 16) % 360;
            angularVelocity *= dragDecelerationFrictionCoef;
            invalidate();
            if (Math.abs(angularVelocity) > 0.001f) {
                postDelayed(this, 16);
            }
        }
    };

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    /** 0 stops the pie as the finger lifts; nearer 1, it turns on longer. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    public void setEntryLabelTextSize(float dp) {
        entryLabelTextSize = dp;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Grows the slices from nothing over millis. */
    public void animateY(int millis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(millis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Picks out the slice whose index is the first highlight's x; null or none: no slice. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? -1 : (int) highs[0].getX();
        invalidate();
    }

    private float dp(float value) {
        return value * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = data == null ? 0 : data.getYValueSum();
        if (total <= 0) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float legendWidth = legendWidth(entries);
        float left = getPaddingLeft() + dp(offsetLeft);
        float top = getPaddingTop() + dp(offsetTop);
        float right = getWidth() - getPaddingRight() - dp(offsetRight) - legendWidth;
        float bottom = getHeight() - getPaddingBottom() - dp(offsetBottom);
        float shift = dp(set.getSelectionShift());
        radius = Math.max(0f, Math.min(right - left, bottom - top) / 2 - shift);
        centerX = (left + right) / 2;
        centerY = (top + bottom) / 2;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float gap = radius > 0 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0;

        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getY() / total * 360f * phaseY;
            float dx = 0, dy = 0;
            // A picked slice is moved out along its middle by the selection shift here. The
            // library's renderer instead draws it in place, with its outer radius grown by that
            // shift.
            if (i == highlighted) {
                double middle = Math.toRadians(angle + sweep / 2);
                dx = (float) Math.cos(middle) * shift;
                dy = (float) Math.sin(middle) * shift;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            oval.offset(dx, dy);
            canvas.drawArc(oval, angle + gap / 2, Math.max(0f, sweep - gap), true, paint);
            oval.offset(-dx, -dy);
            angle += sweep;
        }

        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100, paint);
        }
        if (drawCenterText && centerText != null) {
            drawCenterText(canvas);
        }

        // Without a hole, labels sit at 0.6 of the radius here. The library's renderer sets them
        // 3.6 tenths of the radius in from the edge, which is 0.64 of it.
        float labelRadius = drawHole ? radius * (1 + holeRadius / 100) / 2 : radius * 0.6f;
        angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getY() / total * 360f * phaseY;
            double middle = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            angle += sweep;

            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(entryLabelColor);
            textPaint.setTypeface(entryLabelTypeface);
            textPaint.setTextSize(dp(entryLabelTextSize));
            float labelX = centerX + cos * labelRadius;
            float labelY = centerY + sin * labelRadius;
            if (entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), labelX, labelY, textPaint);
            }

            String value = data.format(usePercentValues ? entry.getY() / total * 100f : entry.getY());
            textPaint.setColor(data.getValueTextColor());
            textPaint.setTypeface(data.getValueTypeface());
            textPaint.setTextSize(dp(data.getValueTextSize()));
            if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                float from = radius * set.getValueLinePart1OffsetPercentage() / 100;
                float bend = radius * (1 + set.getValueLinePart1Length());
                float side = cos >= 0 ? 1 : -1;
                float bendX = centerX + cos * bend;
                float bendY = centerY + sin * bend;
                float endX = bendX + side * radius * set.getValueLinePart2Length();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(data.getValueTextColor());
                canvas.drawLine(centerX + cos * from, centerY + sin * from, bendX, bendY, paint);
                canvas.drawLine(bendX, bendY, endX, bendY, paint);
                textPaint.setTextAlign(side > 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(value, endX + side * dp(2), bendY + textPaint.getTextSize() / 3, textPaint);
            } else {
                // Inside a slice the value is drawn a line below the label. The library's renderer
                // draws the value at the slice point and the label a line below it.
                canvas.drawText(value, labelX, labelY + textPaint.getTextSize(), textPaint);
            }
        }
        drawLegend(canvas, set, right + dp(legend.getXEntrySpace()));
    }

    private void drawCenterText(Canvas canvas) {
        float inner = drawHole ? radius * holeRadius / 100 : radius;
        int width = (int) (inner * 2 * 0.9f);
        if (width <= 0) {
            return;
        }
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(centerTextTypeface);
        textPaint.setTextSize(dp(CENTER_TEXT_SIZE));
        textPaint.setTextAlign(Paint.Align.LEFT);
        StaticLayout layout = new StaticLayout(centerText, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(centerX - width / 2f, centerY - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    private float legendWidth(List<PieEntry> entries) {
        if (entries.isEmpty()) {
            return 0;
        }
        textPaint.setTypeface(null);
        textPaint.setTextSize(dp(LEGEND_TEXT_SIZE));
        float widest = 0;
        for (PieEntry e : entries) {
            widest = Math.max(widest, textPaint.measureText(e.getLabel() == null ? "" : e.getLabel()));
        }
        return dp(legend.getXEntrySpace()) + dp(LEGEND_FORM_SIZE) * 1.5f + widest;
    }

    /**
     * The legend is always a column of rows at the right of the pie, with 11 dp text. The library
     * places it by the Legend's alignment and orientation (below the chart, starting at the left,
     * by default), with 10 dp text.
     */
    private void drawLegend(Canvas canvas, PieDataSet set, float x) {
        List<PieEntry> entries = set.getEntries();
        textPaint.setTypeface(null);
        textPaint.setTextSize(dp(LEGEND_TEXT_SIZE));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.DKGRAY);
        float form = dp(LEGEND_FORM_SIZE);
        float rowHeight = textPaint.getTextSize() + dp(legend.getYEntrySpace());
        float y = centerY - entries.size() * rowHeight / 2 + dp(legend.getYOffset());
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float rowTop = y + i * rowHeight;
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, rowTop, x + form, rowTop + form, paint);
            String label = entries.get(i).getLabel();
            canvas.drawText(label == null ? "" : label, x + form * 1.5f, rowTop + form, textPaint);
        }
    }

    /** Direction of a point from the centre, in degrees clockwise from three o'clock, 0 to 360. */
    private float angleAt(float x, float y) {
        float degrees = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        return (degrees + 360) % 360;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || radius <= 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(spin);
                downX = x;
                downY = y;
                lastAngle = angleAt(x, y);
                lastMoveTime = event.getEventTime();
                angularVelocity = 0;
                rotating = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled && !rotating && Math.hypot(x - downX, y - downY) > touchSlop) {
                    rotating = true;
                }
                if (rotating) {
                    float a = angleAt(x, y);
                    float turn = ((a - lastAngle) % 360 + 540) % 360 - 180;
                    long dt = event.getEventTime() - lastMoveTime;
                    if (dt > 0) {
                        // Only the last move sets the speed here. The library's rotation listener
                        // estimates it from the first and last of the touch samples it keeps over
                        // roughly the last second.
                        angularVelocity = turn / dt;
                    }
                    rotationAngle = (rotationAngle + turn) % 360;
                    lastAngle = a;
                    lastMoveTime = event.getEventTime();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (rotating) {
                    post(spin);
                } else if (highlightPerTap) {
                    performClick();
                    tap(x, y);
                }
                rotating = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Picks out the slice under (x, y); a tap beside the slices or on the picked one picks none. */
    private void tap(float x, float y) {
        List<PieEntry> entries = data.getDataSet().getEntries();
        float total = data.getYValueSum();
        double distance = Math.hypot(x - centerX, y - centerY);
        int index = -1;
        if (distance <= radius && (!drawHole || distance >= radius * holeRadius / 100)) {
            float a = ((angleAt(x, y) - rotationAngle) % 360 + 360) % 360;
            float end = 0;
            for (int i = 0; i < entries.size(); i++) {
                end += entries.get(i).getY() / total * 360f;
                if (a < end) {
                    index = i;
                    break;
                }
            }
        }
        if (index < 0 || index == highlighted) {
            highlighted = -1;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            highlighted = index;
            PieEntry entry = entries.get(index);
            if (listener != null) {
                listener.onValueSelected(entry, new Highlight(index, entry.getY()));
            }
        }
        invalidate();
    }
}
