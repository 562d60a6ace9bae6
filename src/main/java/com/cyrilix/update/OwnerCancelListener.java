package com.cyrilix.update;

import android.content.DialogInterface;

class OwnerCancelListener implements DialogInterface.OnCancelListener {

	final SessionManager owner;
	
	OwnerCancelListener(SessionManager outer){
		owner=outer;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		owner.cancelled = true;

	}

}
