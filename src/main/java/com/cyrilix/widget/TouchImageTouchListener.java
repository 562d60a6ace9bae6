package com.cyrilix.widget;

import android.annotation.TargetApi;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pan and click handling for a TouchImageView, reading and writing its mode, last, start and
 * matrix fields directly. Mode 0 is idle, 1 is drag and 2 is zoom, which the scale listener sets.
 */
class TouchImageTouchListener implements View.OnTouchListener {
	final TouchImageView view;
	TouchImageTouchListener(TouchImageView view){
		this.view = view;
	}
	@TargetApi(8)
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Handle touch events here...
		view.scaleDetector.onTouchEvent(event);
		PointF curr = new PointF(event.getX(), event.getY());

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Assumes the view has a parent; a detached view with no grandparent would throw here.
			if(view.getParent().getParent() instanceof MyViewPager){
				((MyViewPager)view.getParent().getParent()).setTouchIntercept(true);
			}
			Log.i("TouchImageView","MotionEvent.ACTION_DOWN");
			view.last.set(curr);
			// start keeps the press point for click detection on ACTION_UP, while last moves with
			// each drag step.
			view.start.set(view.last);
			// drag mode
			view.mode = 1;
			break;

		case MotionEvent.ACTION_MOVE:
			Log.i("TouchImageView","MotionEvent.ACTION_MOVE");
			if (view.mode == 1) {
				float deltaX = curr.x - view.last.x;
				float deltaY = curr.y - view.last.y;
				// Each delta is passed through getFixDragTrans against the view size and the
				// scaled image size before it is applied.
				float fixTransX = view.getFixDragTrans(deltaX, view.viewWidth, view.origWidth* view.saveScale);
				float fixTransY = view.getFixDragTrans(deltaY, view.viewHeight, view.origHeight * view.saveScale);

				view.matrix.postTranslate(fixTransX, fixTransY);
				

				Log.i("TouchImageView","MotionEvent.ACTION_MOVE-------mode == DRAG--"+fixTransX);
				// fixTrans runs after the translate so the matrix is corrected after every move.
				view.fixTrans();
				
				// Updating last only while dragging means the next delta is measured from the last
				// applied point.
				view.last.set(curr.x, curr.y);
			}
			break;

		case MotionEvent.ACTION_UP:
			Log.i("TouchImageView","MotionEvent.ACTION_UP");
			view.mode = 0;

			// Casting to int truncates, so a move of up to 3.99 px on each axis still counts as a
			// click.
			int xDiff = (int) Math.abs(curr.x - view.start.x);
			int yDiff = (int) Math.abs(curr.y - view.start.y);

			// a release close to the press point counts as a click
			if (xDiff < 3 && yDiff < 3)
				view.performClick();
			break;

		case MotionEvent.ACTION_POINTER_UP:
			Log.i("TouchImageView","MotionEvent.ACTION_POINTER_UP");
			// Lifting one finger of a pinch ends both zoom and drag; panning does not resume until
			// a new ACTION_DOWN.
			view.mode = 0;
			break;
		}

		// The matrix is pushed to the view on every event, including ones that did not change it.
		view.setImageMatrix(view.matrix);

		view. invalidate();

		// indicate event was handled
		return true;

	}
	
}
