/*
 * Shows a list of photos passed in the intent as a swipeable full-screen pager that opens at the
 * given index and shows the position as "n/total". Each page is inflated on demand and loads its
 * photo URL through an ImageLoader built with a transparent placeholder bitmap. The page listener
 * keeps index and the counter in step with swipes. handleMsg reacts to results with what 1 or -1
 * by clearing the busy flag and dialog, and on -1 it also shows an error toast.
 */
package com.eldaro.bestone.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.DraroNia.R;
import com.kingter.common.utils.StringUtils;
import com.cyrilix.app.AppException;
import com.cyrilix.beans.PhotoBean;
import com.cyrilix.update.ImageLoader;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.update.ProjectUtils;
import com.cyrilix.widget.TouchImageView;

import java.util.ArrayList;

public class PhotoGroupActivity extends BaseActivity {

    /**
     * Zero-based page being shown; it starts from the intent extra (0 by default) and then follows
     * onPageSelected.
     */
    int index;
    /**
     * The adapter copes with a null list, but initViews calls size() directly, so the intent must
     * supply one.
     */
    ArrayList<PhotoBean> photoList;
    private String caption;
    private int srcType;
    ImageLoader bmpManager;

    TextView tvPageIndex;
    private TouchImageView tivPhoto;
    private ViewPager viewPager;

    private void doDeletePhoto(int photoId, int albumId) {

    }

    private void initViews() {
        TextView tv = (TextView) findViewById(R.id.tv_action_bar_title);
        tv.setText(caption);
        tvPageIndex = (TextView) findViewById(R.id.tv_page_index);
        // Evaluated left to right, so index + 1 is added as numbers before the string is joined:
        // index 0 with 5 photos shows "1/5".
        tvPageIndex.setText(index + 1 + "/" + photoList.size());
        viewPager = (ViewPager) findViewById(R.id.vp_photo);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(adapter);
        // Called after the adapter is attached so the pager can jump straight to that page.
        viewPager.setCurrentItem(index);

        viewPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updated on every selection so the counter shows the current page.
                index = position;
                tvPageIndex.setText(index + 1 + "/" + photoList.size());
            }
        });

    }

    public void doClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void handleMsg(Message msg) {
        // Other what values, such as 0, are ignored here.
        if (msg.what == 1) {
            isHttping = false;
            dimissProDialog();
        } else if (msg.what == -1) {
            isHttping = false;
            dimissProDialog();
            AppException e = (AppException) msg.obj;
            String error = e.getErrorText();
            // Uses the exception's own toast when it has no error text; otherwise it shows that
            // text.
            if (StringUtils.isEmpty(error)) {
                e.showToast(PhotoGroupActivity.this);
            } else {
                ProjectUtils.showToast(PhotoGroupActivity.this, error);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_photo_group);
        index = getIntent().getIntExtra(IntentKeys.indexKey, 0);
        photoList = getIntent().getParcelableArrayListExtra(
                IntentKeys.photoGroupKey);
        caption = getIntent().getStringExtra(IntentKeys.captionKey);
        srcType = getIntent().getIntExtra(IntentKeys.srcTypeKey, -1);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.app_transparent_bg);
        // The placeholder bitmap is decoded once here and shared by every page load.
        bmpManager = new ImageLoader(bmp);
        initViews();

    }

    class ImagePagerAdapter extends PagerAdapter {

        final PhotoGroupActivity activity;

        ImagePagerAdapter(PhotoGroupActivity activity) {
            super();
            this.activity = activity;
        }

        /**
         * Removes the page view that instantiateItem returned as the page's key.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of a NullPointerException.
            return activity.photoList == null ? 0 : activity.photoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view is inflated for each page; destroyItem removes pages that the ViewPager
            // drops.
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.app_switch_image_view, null);
            TouchImageView imageView = (TouchImageView) view
                    .findViewById(R.id.touch_image_view);
            activity.bmpManager.display(((PhotoGroupActivity)activity).appContext, activity.photoList
                    .get(position).getUrl(), imageView);
            ((ViewPager) container).addView(view, 0);
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
