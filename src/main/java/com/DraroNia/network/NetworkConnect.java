package com.DraroNia.network;

import android.content.Context;

import com.cyrilix.app.AppContext;

public class NetworkConnect {
	public static boolean isNetworkConnected(Context context) {
		return ((AppContext) context.getApplicationContext()).isNetworkConnected();
	}
}
