/*
 * Stand-in for photopicker's PhotoPickerIntent (com.lidong.photopicker.intent): an Intent for this
 * stand-in's PhotoPickerActivity, which answers with the chosen paths in extra "select_result".
 */
package com.lidong.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.lidong.photopicker.PhotoPickerActivity;
import com.lidong.photopicker.SelectModel;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODEL, model.name());
    }

    public void setShowCarema(boolean showCarema) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCarema);
    }

    public void setMaxTotal(int maxTotal) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_TOTAL, maxTotal);
    }

    /**
     * Copied, as a parcelled intent would be, so the caller may change its list meanwhile.
     */
    public void setSelectedPaths(ArrayList<String> selectedPaths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED_PATHS, new ArrayList<String>(selectedPaths));
    }
}
