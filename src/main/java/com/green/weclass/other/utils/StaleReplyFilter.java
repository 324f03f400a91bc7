package com.green.weclass.other.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the replies of a screen's requests on to its handler and drops those of requests sent
 * before the last {@link #dropEarlier()}, so that a late reply does not fill a list that was
 * restarted or moved on since.
 */
public class StaleReplyFilter {

    private int generation = 0;

    /**
     * Replies to the requests sent so far are dropped from now on.
     */
    public void dropEarlier() {
        generation++;
    }

    /**
     * The handler to give a new request: its reply reaches target unless dropEarlier runs first.
     */
    public Handler forRequest(final Handler target) {
        final int sent = generation;
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (sent == generation) {
                    target.handleMessage(msg);
                }
            }
        };
    }
}
