package com.allania.horoscope.eventbus;

import com.allania.horoscope.net.model.Msg;

/**
 * Posted on EventBus when unread messages are fetched: how many there are and the newest one.
 */
public class UnreadMsgEvent {
    public int unReadCount;
    public Msg latestMsg;

    public UnreadMsgEvent(int unReadCount, Msg latestMsg) {
        this.unReadCount = unReadCount;
        this.latestMsg = latestMsg;
    }
}
