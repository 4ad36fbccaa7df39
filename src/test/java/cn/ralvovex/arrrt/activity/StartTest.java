package cn.ralvovex.arrrt.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;

public class StartTest extends JobTestBase {

    @Test
    public void mainScreenShowsTodaysPainting() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        waitFor(() -> {
            TextView time = main.findViewById(R.id.item_time);
            return time != null && time.isShown() && today.replace("-", "/").equals(time.getText().toString());
        });
    }
}
