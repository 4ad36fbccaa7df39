/*
 * After UmengNotifyClickActivity handles a notification message, opens MainActivity with the data
 * URI that launched this activity, then finishes so it leaves no screen of its own.
 */
package cn.ralvovex.arrrt.message;

import android.content.Intent;

import cn.ralvovex.arrrt.activity.MainActivity;

import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

public class MfrMessageActivity extends UmengNotifyClickActivity {
    /**
     * Forwards the notification's data to MainActivity and closes this activity.
     */
    @Override
    protected void onMessage(UMessage message) {
        super.onMessage(message);
        Intent intent = getIntent();
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setData(intent.getData());
        startActivity(mainIntent);
        finish();
    }


}
