/*
 * Stand-in for libzxing's CaptureActivity (com.xys.libzxing.zxing.activity), which no registry
 * serves. There is no camera to scan with here: the screen closes at once with no result.
 */
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // libzxing's returns RESULT_OK with the scanned text.
        setResult(RESULT_CANCELED);
        finish();
    }
}
