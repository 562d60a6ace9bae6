package com.cyrilix.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view with pinch zoom and drag (TouchImageScaleListener, TouchImageTouchListener).
 */
public class TouchImageView extends ImageView {
	Matrix matrix = new Matrix();
	int mode = 0;
	PointF last = new PointF();
	PointF start = new PointF();
	float minScale = 1f;
	float maxScale = 3f;
	float saveScale = 1f;
	int viewWidth;
	int viewHeight;
	float origWidth;
	float origHeight;
	ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new TouchImageScaleListener(this));
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new TouchImageTouchListener(this));
	}

	/** Keeps the image inside the view after a move or a zoom. */
	void fixTrans() {
		float[] m = new float[9];
		matrix.getValues(m);
		float fixTransX = getFixTrans(m[Matrix.MTRANS_X], viewWidth, origWidth * saveScale);
		float fixTransY = getFixTrans(m[Matrix.MTRANS_Y], viewHeight, origHeight * saveScale);
		if (fixTransX != 0 || fixTransY != 0) {
			matrix.postTranslate(fixTransX, fixTransY);
		}
	}

	private float getFixTrans(float trans, float viewSize, float contentSize) {
		float minTrans;
		float maxTrans;
		if (contentSize <= viewSize) {
			minTrans = 0;
			maxTrans = viewSize - contentSize;
		} else {
			minTrans = viewSize - contentSize;
			maxTrans = 0;
		}
		if (trans < minTrans) {
			return -trans + minTrans;
		}
		if (trans > maxTrans) {
			return -trans + maxTrans;
		}
		return 0;
	}

	/** No drag along an axis where the image fits in the view. */
	float getFixDragTrans(float delta, float viewSize, float contentSize) {
		return contentSize <= viewSize ? 0 : delta;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		Drawable drawable = getDrawable();
		if (saveScale == 1 && drawable != null && drawable.getIntrinsicWidth() > 0
				&& drawable.getIntrinsicHeight() > 0) {
			float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
					(float) viewHeight / drawable.getIntrinsicHeight());
			matrix.setScale(scale, scale);
			origWidth = scale * drawable.getIntrinsicWidth();
			origHeight = scale * drawable.getIntrinsicHeight();
			matrix.postTranslate((viewWidth - origWidth) / 2, (viewHeight - origHeight) / 2);
			setImageMatrix(matrix);
		}
	}
}
