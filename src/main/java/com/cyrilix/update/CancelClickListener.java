package com.cyrilix.update;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final SessionManager manager;

    CancelClickListener(SessionManager session) {
        this.manager = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.manager.cancelled = true;
    }
}
