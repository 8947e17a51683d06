/*
 * Turns an image Uri picked from the gallery into a file-system path. On API 19 and later,
 * handleChoosePicture hands off to getPath, which branches on the Uri kind: storage-provider
 * documents, plain content Uris, or file Uris. Most branches end in getDataColumn, which queries
 * the DATA column through the content resolver. When a path cannot be resolved, the result is
 * null.
 */
package com.peltadex.cxbt.ui.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 动态获取照片辅助类
 */
public class PictureHelper {
    /**
     * 处理相册选取图片
     *
     * @param activity
     * @param data
     */
    public static String handleChoosePicture(Context activity, Uri data) {

        String imagepath = null;
        //判断当前系统版本
        if (Build.VERSION.SDK_INT >= 19) {
            imagepath = getPath(activity, data);
        } else {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(data, proj, null, null, null);
            cursor.moveToFirst();
            String path = cursor.getString(cursor.getColumnIndex(proj[0]));

            if (path.endsWith("jpg") || path.endsWith("png")) {
                imagepath = path;
            } else {
                cursor.close();
            }

        }
        return imagepath;
    }


    /**
     * 获取路径
     *
     * @param context
     * @param uri
     * @return
     */
    @TargetApi(19)
    public static String getPath(final Context context, final Uri uri) {

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String imagePath = null;
        //判断是否是4.4及更高
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            //判断是不是外部供应存储
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];
                // Only the primary volume is mapped; an id such as "primary:DCIM/a.jpg" becomes
                // the external storage directory plus "/DCIM/a.jpg". Other volumes give null.
                if ("primary".equalsIgnoreCase(type)) {
                    imagePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
            //判断是不是从下载文件夹获取到的图片
            else if (isDownloadsDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // A "raw:" document id carries the file path. Other ids that are not numeric
                // cannot be resolved here and return null.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4);
                } else {
                    try {
                        // A numeric id is appended to the public downloads content Uri, and that
                        // row's DATA column is read.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        imagePath = null;
                    }
                }
            }
            //判断是不是从媒体文件夹中获取到的图片
            else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];
                Uri contentUri = null;
                // The id prefix selects the media collection; an id such as "image:42" queries the
                // images table for the row whose _ID is 42.
                if ("image".equals(type)) {//这是图片
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {//视频
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {//音频
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectArgs = new String[]{split[1]};
                imagePath = getDataColumn(context, contentUri, selection, selectArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {//手机系统相册添加的是图库


            // For Google Photos content Uris, the last path segment is returned as is, without any
            // query.
            if(isGooglePhotosUri(uri)){
                imagePath = uri.getLastPathSegment();
            }else {
                imagePath = getDataColumn(context, uri, null, null);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already carries the path.
            imagePath = uri.getPath();
        }
        return imagePath;
    }


    /**
     * Returns the DATA column of the first matching row. It returns null when the query yields no
     * cursor or no rows, and throws if the column is absent.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        String path = null;
        Cursor cursor = null;

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        try {
            cursor = context.getContentResolver().query(uri, filePathColumn, selection, selectionArgs, null);
            if (cursor == null) return null;
            if (!cursor.moveToFirst()) {
                return null;
            }
            int columnIndex = cursor.getColumnIndexOrThrow((MediaStore.Images.Media.DATA));
            path = cursor.getString(columnIndex);
            return path;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * The three document checks, and the Photos check below, each compare the Uri authority with a
     * fixed provider name.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    //Return true if the given Uri is a Google Photos Uri
    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }


}
