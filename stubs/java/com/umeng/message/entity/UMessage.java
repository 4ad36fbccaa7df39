// Stand-in for the Umeng push API (com.umeng.message), written from this app's calls; not the library itself.
package com.umeng.message.entity;

import org.json.JSONObject;

/**
 * Stand-in for Umeng push's UMessage: wraps the message JSON, e.g.
 * {"body":{"title":"..","text":".."}}.
 */
public class UMessage {
    private final JSONObject mRaw;

    public UMessage(JSONObject raw) {
        mRaw = raw;
    }

    public JSONObject getRaw() {
        return mRaw;
    }
}
