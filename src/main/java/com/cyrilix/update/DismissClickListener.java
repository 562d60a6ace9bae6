package com.cyrilix.update;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final SessionManager manager;

    DismissClickListener(SessionManager session) {
        this.manager = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
