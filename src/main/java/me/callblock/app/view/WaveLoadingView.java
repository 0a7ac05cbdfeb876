/*
 * Draws a round gauge in three passes: a background circle, a sine-topped fill clipped to that
 * circle, and the title centred on top. setProgressValue and setCenterTitle store their value and
 * invalidate, so the next onDraw redraws from them. Both paths are reset and reused on each draw
 * instead of being allocated again.
 */
package me.callblock.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import me.spam.robo.call.blocker.call.filter.app.R;

/** A round gauge filled with a wave up to its progress (0..100), with a title in its centre. */
public class WaveLoadingView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private final Path wavePath = new Path();
    private int progressValue;
    private String centerTitle = "";

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(ContextCompat.getColor(context, R.color.analyze_wave_back));
        wavePaint.setColor(ContextCompat.getColor(context, R.color.analyze_wave));
        titlePaint.setColor(ContextCompat.getColor(context, R.color.analyze_text));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        // The size is 24 scaled pixels, so it follows the user's font size setting.
        titlePaint.setTextSize(24 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        // Clamps to 0..100; for example, 150 becomes 100 and -5 becomes 0.
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        circlePath.reset();
        // The radius is half the shorter side, so in a non-square view the circle touches only the
        // shorter edges.
        circlePath.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        canvas.drawPath(circlePath, backPaint);

        // The wave's crest line sits at the progress level, one sine period across the view.
        float level = h - h * progressValue / 100f;
        wavePath.reset();
        // With h = 200 and progress 25, level is 150, so the crest sits 50 px above the bottom and
        // swings 6 px, which is 3% of h, either way.
        wavePath.moveTo(0, level);
        // Steps 4 px at a time. When w is not a multiple of 4, the last point falls short of w,
        // and lineTo(w, h) closes that edge.
        for (float x = 0; x <= w; x += 4) {
            wavePath.lineTo(x, level + (float) Math.sin(2 * Math.PI * x / w) * h * 0.03f);
        }
        wavePath.lineTo(w, h);
        wavePath.lineTo(0, h);
        wavePath.close();
        canvas.save();
        // The clip trims the rectangular wave fill to the circle. save and restore keep the clip
        // from cutting off the title.
        canvas.clipPath(circlePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();

        // drawText's y is the baseline. Subtracting the midpoint of ascent and descent therefore
        // centres the text vertically on h / 2.
        canvas.drawText(centerTitle, w / 2, h / 2 - (titlePaint.ascent() + titlePaint.descent()) / 2, titlePaint);
    }
}
