/*
 * A static shortcut that posts any object on the default EventBus, where it reaches the
 * subscribers of its class.
 */
package com.ixvera.linjiavoice.utils;

import org.greenrobot.eventbus.EventBus;

public class BGEventManage {

    /**
     * Hands the event to its EventBus subscribers.
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
