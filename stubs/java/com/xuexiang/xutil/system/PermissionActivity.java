// Stand-in for XUtil (com.xuexiang.xutil), written from this app's calls; not the library itself.
package com.xuexiang.xutil.system;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * Part of the XUtil PermissionUtils stand-in: a transparent screen that shows the system
 * permission prompt for the pending request and reports the result.
 */
public class PermissionActivity extends Activity {
    private PermissionUtils mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequest = PermissionUtils.sPending;
        PermissionUtils.sPending = null;
        if (mRequest == null) {
            finish();
            return;
        }
        if (mRequest.mRationale != null) {
            for (String p : mRequest.mPermissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                    finish();
                    mRequest.mRationale.rationale(new PermissionUtils.OnRationaleListener.ShouldRequest() {
                    });
                    return;
                }
            }
        }
        ActivityCompat.requestPermissions(this, mRequest.mPermissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        finish();
        if (mRequest != null) {
            mRequest.report();
        }
    }
}
