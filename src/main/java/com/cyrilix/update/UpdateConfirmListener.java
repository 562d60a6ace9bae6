package com.cyrilix.update;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final SessionManager manager;

    UpdateConfirmListener(SessionManager session) {
        this.manager = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.manager.startDownload();
    }
}
