package com.fenrelia.bollyholly.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

public class GraphicsView extends TextView {

	private Paint outlinePaint,textPaint;
	private Path path;
	private String text="STOP WATCHING";

	public GraphicsView(Context context) {
		this(context, null);
	}

	public GraphicsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		path = new Path();
		// Circle centred at (230, 350) with radius 100, in view pixels; the text is laid along it
		// counter-clockwise.
		path.addCircle(230, 350, 100, Path.Direction.CCW);
		
		outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(Color.LTGRAY);
		outlinePaint.setStrokeWidth(3);
		
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(10);
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Offsets are in pixels: 485 along the path from its start and 20 away from the path line,
		// which puts the label on the circle's lower right.
		canvas.drawTextOnPath(text, path, 485, 20, textPaint);
	}

}
