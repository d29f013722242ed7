// Stand-in for KeepLive's ForegroundNotificationClickListener: a tap on the keep-alive notification.
package com.fanjun.keeplive.config;

import android.content.Context;
import android.content.Intent;

public interface ForegroundNotificationClickListener {
    void foregroundNotificationClick(Context context, Intent intent);
}
