/*
 * Sections come from the adapter only when it is a SectionIndexer, and with none the bar is
 * neither drawn nor touchable. A touch that starts in the right strip, twice the index text size
 * wide, picks a section by its share of the height (y 500 of 1000 with 26 sections gives 13). It
 * keeps that section in touchedSection for draw to highlight and preview, and scrolls to the
 * section's position; lifting or cancelling clears it.
 */
package fastscroll.app.fastscrollalphabetindex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the fast-scroll alphabet-index RecyclerView, a library no registry here serves: a RecyclerView that
 * draws the sections of its SectionIndexer adapter down its right edge and scrolls to a section when it is touched.
 * Only the members the app calls are here.
 */
public class AlphabetIndexFastScrollRecyclerView extends RecyclerView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int highlightColor = Color.BLACK;
    private boolean highlightVisible;
    private boolean previewVisible;
    private int touchedSection = -1;
    private float barWidth;

    public AlphabetIndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public AlphabetIndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndexTextSize(12);
        barPaint.setColor(Color.TRANSPARENT);
    }

    public void setIndexTextSize(int sizeSp) {
        float density = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(sizeSp * density);
        barWidth = textPaint.getTextSize() * 2;
        invalidate();
    }

    public void setIndexBarTextColor(String color) {
        textPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setIndexBarColor(String color) {
        int alpha = Color.alpha(barPaint.getColor());
        barPaint.setColor((Color.parseColor(color) & 0x00FFFFFF) | (alpha << 24));
        invalidate();
    }

    public void setIndexbarHighLateTextColor(String color) {
        highlightColor = Color.parseColor(color);
    }

    public void setIndexBarHighLateTextVisibility(boolean visible) {
        highlightVisible = visible;
    }

    public void setIndexBarTransparentValue(float opacity) {
        barPaint.setAlpha((int) (opacity * 255));
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setPreviewVisibility(boolean visible) {
        previewVisible = visible;
    }

    private Object[] sections() {
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof SectionIndexer) {
            Object[] sections = ((SectionIndexer) adapter).getSections();
            if (sections != null) {
                return sections;
            }
        }
        return new Object[0];
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        if (sections.length == 0) {
            return;
        }
        float left = getWidth() - barWidth;
        canvas.drawRect(left, 0, getWidth(), getHeight(), barPaint);
        float step = (float) getHeight() / sections.length;
        int textColor = textPaint.getColor();
        for (int i = 0; i < sections.length; i++) {
            String label = String.valueOf(sections[i]);
            textPaint.setColor(highlightVisible && i == touchedSection ? highlightColor : textColor);
            canvas.drawText(label, left + (barWidth - textPaint.measureText(label)) / 2,
                    step * i + (step + textPaint.getTextSize()) / 2, textPaint);
        }
        textPaint.setColor(textColor);
        if (previewVisible && touchedSection >= 0 && touchedSection < sections.length) {
            String preview = String.valueOf(sections[touchedSection]);
            float size = textPaint.getTextSize();
            textPaint.setTextSize(size * 4);
            canvas.drawText(preview, (getWidth() - textPaint.measureText(preview)) / 2, getHeight() / 2f, textPaint);
            textPaint.setTextSize(size);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() >= getWidth() - barWidth
                && sections().length > 0) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] sections = sections();
        boolean inBar = event.getX() >= getWidth() - barWidth || touchedSection >= 0;
        if (sections.length == 0 || !inBar) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedSection = -1;
        } else {
            int section = (int) (event.getY() / getHeight() * sections.length);
            touchedSection = Math.max(0, Math.min(sections.length - 1, section));
            int position = ((SectionIndexer) getAdapter()).getPositionForSection(touchedSection);
            LayoutManager manager = getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
            } else {
                scrollToPosition(position);
            }
        }
        invalidate();
        return true;
    }
}
