package com.ixvera.linjiavoice.ui.common;

/** EventBus signals inside the voice room screen. */
public enum Event {
    /** Room info changed: redraw. */
    NOTIFY,
    /** Room info loaded or seats changed: redraw. */
    INFO,
    /** Mic applications changed: refresh the count. */
    APPLY,
    /** The room cannot continue: close the screen. */
    ERR,
    /** A chat line was added. */
    NOTIFY_MSG
}
