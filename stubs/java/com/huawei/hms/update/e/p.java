// Stand-in for class p of the Huawei Mobile Services SDK's update module (com.huawei.hms.update.e;
// the SDK is served by no registry), the owner of the handler q_2 in src/main/java. The HMS update
// service is not part of this build: its messages 101 to 103 reach p and change nothing.
package com.huawei.hms.update.e;

import android.os.Bundle;
import android.os.Handler;

class p {

    final Handler handler = new q_2(this);

    static void access$7100(p owner, Bundle bundle) {
    }

    static void access$7200(p owner, Bundle bundle) {
    }

    static void access$7300(p owner, Bundle bundle) {
    }
}
