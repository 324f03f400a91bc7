/*
 * Handler that passes each message's Bundle, with the owner p, to one of three static p methods
 * chosen by the what codes 101 to 103; other codes are ignored.
 */
package com.huawei.hms.update.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class q_2 extends Handler {

    final p a;

    q_2(p owner) {
        super();
        a = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // The cast runs before the switch, so an obj that is not a Bundle throws even for ignored
        // codes.
        Bundle bundle = (Bundle) message.obj;
        switch (message.what) {
            case 101:
                p.access$7100(a, bundle);
                break;
            case 102:
                p.access$7200(a, bundle);
                break;
            case 103:
                p.access$7300(a, bundle);
                break;
            default:
                break;
        }
    }
}
