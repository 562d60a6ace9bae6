package com.cyrilix.update;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

	NoOpClickListener(){
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
