// Stand-in for the Umeng push API (com.umeng.message), written from this app's calls; not the library itself.
package com.umeng.message.api;

/**
 * Stand-in for Umeng push's registration callback.
 */
public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
