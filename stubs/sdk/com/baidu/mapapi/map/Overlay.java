/* Stand-in for the Baidu Map SDK v3 (not served by any registry): a plain replacement with only the members this app calls. No map is drawn. */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
