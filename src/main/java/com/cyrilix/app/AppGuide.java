/*
 * First-run guide that pages through the images in pageImages with swipe gestures and keeps a row
 * of dots in step with the current page. onCreate checks a flag in the AppGuide preferences: when
 * it is set, the activity goes straight to AdvertiseStart; otherwise it sets the flag and builds
 * the pages. Touch events go to a GestureDetector, whose onFling moves currentPage and calls
 * updateIndicators. Swiping past the last page, or doClick, opens AdvertiseStart and finishes.
 */
package com.cyrilix.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.DraroNia.R;

public class AppGuide extends Activity implements GestureDetector.OnGestureListener {

	private ViewFlipper flipper;
	private LinearLayout indicatorLayout;
	private PageIndicatorDot currentIndicator;
	private GestureDetector gestureDetector;

	private Button enterButton;

	private int currentPage = 0;

	// drawable中要显示的图片
	private int[] pageImages = { R.drawable.app_default_start_bg, R.drawable.app_default_start_bg,
			R.drawable.app_default_start_bg };

	private int flingDistance = 80;
	private int minFlingVelocity = 200;
	private Handler handler = new Handler();

	private void initViews() {

		// 先要得到ViewFlipper组件对象
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
		gestureDetector = new GestureDetector(this);

		// One dot and one page view are added per entry of pageImages, in the same order, so child
		// i of each layout belongs to page i.
		for (int i = 0; i < pageImages.length; i++) {

			PageIndicatorDot indicator = new PageIndicatorDot(this, this);
			GuideImageView imageView = new GuideImageView(this, this, pageImages[i]);

			// 显示当前位置的那个fuckingdot
			if (i == 0) {
				indicator.showSelected();
			}

			// 添加到页面
			indicatorLayout.addView(indicator);
			flipper.addView(imageView);
		}

		enterButton = (Button) findViewById(R.id.btn_enter);

	}

	private void updateIndicators() {

		// 先清楚所有的fuckingdot, 再选择性的打开某一个fuckingdot
		for (int i = 0; i < pageImages.length; i++) {
			currentIndicator = (PageIndicatorDot) indicatorLayout.getChildAt(i);
			currentIndicator.showUnselected();
		}

		// currentPage must stay between 0 and pageImages.length - 1; onFling keeps it there, since
		// getChildAt would return null for any other index.
		currentIndicator = (PageIndicatorDot) indicatorLayout.getChildAt(currentPage);
		currentIndicator.showSelected();
	}

	public void doClick(View v) {

		Intent intent = new Intent(getApplicationContext(), AdvertiseStart.class);
		startActivity(intent);
		finish();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences setting = getSharedPreferences("AppGuide", MODE_PRIVATE);
		Boolean user_first = setting.getBoolean("isstartonce", false);
		if (user_first) {// 不是第一次启动
			Intent intent = new Intent(getApplicationContext(), AdvertiseStart.class);
			startActivity(intent);
			finish();
		} else {
			// The flag is written before the guide is shown, so leaving the guide early still
			// skips it on later launches; commit writes synchronously.
			setting.edit().putBoolean("isstartonce", true).commit(); // 第一次
			setContentView(R.layout.activity_app_guide);

			initViews();
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		// 根据e1e2的位置变化点来判断是向哪一侧滑动的
		if (e1.getX() - e2.getX() > flingDistance) {

			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.app_push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.app_push_left_out));

			if (currentPage < pageImages.length - 1) {
				flipper.showNext();
				currentPage++;
				updateIndicators();
			} else {
				// 最后一页再向左滑动就进入启动页
				Intent intent = new Intent(getApplicationContext(), AdvertiseStart.class);
				startActivity(intent);
				finish();
			}
		}

		// 往右边滑动
		if (e2.getX() - e1.getX() > flingDistance) {

			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.app_push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.app_push_right_out));

			// A right swipe on page 0 still sets the animations, but the view neither moves nor
			// leaves.
			if (currentPage > 0) {
				// 最左侧就不能继续向右了
				flipper.showPrevious();
				currentPage--;
				updateIndicators();
			}
		}

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Swipes reach the detector only through this method, so touches that child views consume
		// never change the page.
		return this.gestureDetector.onTouchEvent(event);
	}

}
