package com.GarteTix;

import android.util.Log;

import com.DraroNia.util.UrlClass;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKEvent;
import com.baidu.mapapi.MKGeneralListener;
import com.cyrilix.app.AppContext;

/**
 * The application: holds the map manager of the old map SDK for the map screens.
 */
public class MapApiInit extends AppContext {

	public BMapManager mBMapMan = null;
	public String mStrKey = UrlClass.Key;

	@Override
	public void onCreate() {
		super.onCreate();
		mBMapMan = new BMapManager(this);
		mBMapMan.init(mStrKey, new MyGeneralListener());
	}

	/** Releases the map manager; the next map screen makes a new one. */
	@Override
	public void onTerminate() {
		if (mBMapMan != null) {
			mBMapMan.destroy();
			mBMapMan = null;
		}
		super.onTerminate();
	}

	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
			Log.d("MapApiInit", "network state " + iError);
		}

		@Override
		public void onGetPermissionState(int iError) {
			if (iError == MKEvent.ERROR_PERMISSION_DENIED) {
				Log.e("MapApiInit", "map key refused");
			}
		}
	}
}
