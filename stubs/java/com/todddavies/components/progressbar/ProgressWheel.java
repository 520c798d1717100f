// Stand-in for the ProgressWheel widget: only what this app calls.
package com.todddavies.components.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** An arc that turns while spinning. */
public class ProgressWheel extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean spinning;
	private int angle;

	/**
	 * The XML attributes are ignored, so the stroke is always gray and 4dp wide; the library reads
	 * its colours and widths from styled attributes.
	 */
	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
		paint.setColor(Color.GRAY);
	}

	public void spin() {
		spinning = true;
		invalidate();
	}

	public void stopSpinning() {
		spinning = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = paint.getStrokeWidth();
		canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, angle, 90, false, paint);
		if (spinning) {
			angle = (angle + 10) % 360;
			postInvalidateDelayed(16);
		}
	}
}
