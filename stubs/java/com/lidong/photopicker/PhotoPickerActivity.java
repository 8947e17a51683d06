/*
 * Stand-in for photopicker's picker screen (com.lidong.photopicker), which no registry serves.
 * There is no gallery to browse here: the screen answers at once with the paths it was given as
 * already selected (at most the maximum asked for) in extra "select_result", or an empty list.
 */
package com.lidong.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_SELECT_MODEL = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MAX_TOTAL = "max_select_count";
    public static final String EXTRA_SELECTED_PATHS = "default_list";
    public static final String EXTRA_RESULT = "select_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PATHS);
        int maxTotal = getIntent().getIntExtra(EXTRA_MAX_TOTAL, Integer.MAX_VALUE);
        ArrayList<String> result = new ArrayList<String>();
        if (given != null) {
            for (String path : given) {
                if (result.size() >= maxTotal) {
                    break;
                }
                result.add(path);
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }
}
