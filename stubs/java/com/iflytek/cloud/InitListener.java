// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.InitListener (served by no registry):
// told once whether the recognizer started; 0 means it did.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
