/*
 * Stand-in for photopicker's PhotoPreviewIntent (com.lidong.photopicker.intent): an Intent for this
 * stand-in's PhotoPreviewActivity, which answers with the kept paths in extra "preview_result".
 */
package com.lidong.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.lidong.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context packageContext) {
        super(packageContext, PhotoPreviewActivity.class);
    }

    public void setCurrentItem(int currentItem) {
        putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, currentItem);
    }

    /**
     * Copied, as a parcelled intent would be, so the caller may change its list meanwhile.
     */
    public void setPhotoPaths(ArrayList<String> photoPaths) {
        putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTO_PATHS, new ArrayList<String>(photoPaths));
    }
}
