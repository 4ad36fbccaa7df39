// Stand-in for the Umeng push API (com.umeng.message), written from this app's calls; not the library itself.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Umeng push's UmengNotifyClickActivity (vendor-channel notification clicks): builds a
 * UMessage from the intent extra "body" (the message JSON; empty when absent or not JSON) and hands
 * it to onMessage.
 */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        deliver(intent);
    }

    private void deliver(Intent intent) {
        String body = intent.getStringExtra("body");
        JSONObject raw;
        try {
            raw = new JSONObject(body != null ? body : "{}");
        } catch (JSONException e) {
            raw = new JSONObject();
        }
        onMessage(new UMessage(raw));
    }

    /**
     * Umeng's onMessage takes the Intent; this stub parses its "body" first.
     */
    protected void onMessage(UMessage msg) {
    }
}
