package com.cyrilix.widget;

/**
 * Callback for changes of the matrix that displays the image.
 */
public interface MatrixChangeListener {
	/**
	 * Called when the matrix displaying the image has changed.
	 */
	public void onMatrixChanged();

	/**
	 * There was a reset of image 
	 */
	public void onMatrixReset();
}
