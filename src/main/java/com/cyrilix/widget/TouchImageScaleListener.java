package com.cyrilix.widget;

import android.annotation.TargetApi;
import android.view.ScaleGestureDetector;

/**
 * Pinch zoom for a TouchImageView that keeps saveScale within minScale and maxScale.
 */
@TargetApi(8)
class TouchImageScaleListener extends
		ScaleGestureDetector.SimpleOnScaleGestureListener {

	final TouchImageView view;

	TouchImageScaleListener(TouchImageView view) {
		this.view = view;
	}

	@TargetApi(8)
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float mScaleFactor = detector.getScaleFactor();
		float origScale = view.saveScale;
		view.saveScale *= mScaleFactor;
		if (view.saveScale > view.maxScale) {
			view.saveScale = view.maxScale;
			// When clamped, the factor is recomputed so the matrix reaches the limit exactly. For
			// example, saveScale 2.5 with factor 1.5 and max 3 gives a factor of 1.2.
			mScaleFactor = view.maxScale / origScale;
		} else if (view.saveScale < view.minScale) {
			view.saveScale = view.minScale;
			mScaleFactor = view.minScale / origScale;
		}

		// While either side of the scaled image fits in the view, scaling is centred on the view
		// rather than on the fingers.
		if (view.origWidth * view.saveScale <= view.viewWidth
				|| view.origHeight * view.saveScale <= view.viewHeight)
			view.matrix.postScale(mScaleFactor, mScaleFactor, view.viewWidth / 2,
					view.viewHeight / 2);
		else
			view.matrix.postScale(mScaleFactor, mScaleFactor,
					detector.getFocusX(), detector.getFocusY());


		view.fixTrans();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// zoom mode
		view.mode = 2;
		return true;
	}
}
