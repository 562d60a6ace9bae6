/*
 * Animation listener for AppStart; once the animation ends it has AppStart open MainActivity, and
 * it ignores the start and repeat events.
 */
package com.cyrilix.app;

import android.view.animation.Animation;

import com.eldaro.bestone.ui.MainActivity;

class SplashAnimationListener implements Animation.AnimationListener {

	final AppStart appStart;
	
	SplashAnimationListener(AppStart appStart) {
		this.appStart = appStart;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		appStart.openActivity(MainActivity.class);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {

	}

}
