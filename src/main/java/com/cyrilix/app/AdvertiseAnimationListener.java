/*
 * Bridges the splash fade animation to AdvertiseStart: when the animation ends it calls
 * checkAutoLogin on the owning activity; start and repeat events are ignored.
 */
package com.cyrilix.app;

import android.view.animation.Animation;

class AdvertiseAnimationListener implements Animation.AnimationListener {
	final AdvertiseStart	owner;

	AdvertiseAnimationListener(AdvertiseStart owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.owner.checkAutoLogin();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
