/*
 * Stand-in for photopicker's preview screen (com.lidong.photopicker), which no registry serves.
 * Nothing is shown or removed here: the screen answers at once with the paths it was given in
 * extra "preview_result", or an empty list.
 */
package com.lidong.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class PhotoPreviewActivity extends Activity {

    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_PHOTO_PATHS = "extra_photos";
    public static final String EXTRA_RESULT = "preview_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_PHOTO_PATHS);
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, given == null ? new ArrayList<String>() : new ArrayList<String>(given));
        setResult(RESULT_OK, data);
        finish();
    }
}
