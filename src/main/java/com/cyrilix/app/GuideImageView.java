/*
 * An ImageView that keeps its AppGuide and shows one drawable resource, stretched by FIT_XY to
 * fill the view.
 */
package com.cyrilix.app;

import android.content.Context;
import android.widget.ImageView;

class GuideImageView extends ImageView {

	final AppGuide guide;
	
	public GuideImageView(AppGuide appGuide, Context context, int Iamge) {
		super(context);
		guide= appGuide;
        setImageResource(Iamge);
        setScaleType(ScaleType.FIT_XY);
	}

}
