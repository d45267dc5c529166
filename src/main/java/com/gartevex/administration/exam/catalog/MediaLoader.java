/*
 * Lists the device's images, audio or video by querying the media store. The three public getters
 * differ only in the content URI and the flag they pass to query. query reads one MediaModel per
 * row, and the getter passes the finished list to the callback on the same thread.
 */
package com.gartevex.administration.exam.catalog;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.gartevex.administration.exam.entity.MediaModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads the device's media store through the ContentResolver. Each query runs on the calling
 * thread and answers the callback before returning.
 */
public final class MediaLoader {

    /**
     * Receives the media found, in the store's order (an empty list when there is none).
     */
    public interface MediaLoadCallback {
        void onMediaLoaded(ArrayList<MediaModel> mediaList);
    }

    private MediaLoader() {
    }

    public static void getImages(Context context, MediaLoadCallback callback) {
        // Flag 0 marks images, so no duration column is requested and the duration stays "".
        callback.onMediaLoaded(query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0));
    }

    public static void getAudios(Context context, MediaLoadCallback callback) {
        callback.onMediaLoaded(query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1));
    }

    public static void getVideos(Context context, MediaLoadCallback callback) {
        callback.onMediaLoaded(query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2));
    }

    /**
     * Reads the file path (DATA) of every row, and for audio and video (flag 1, 2) the duration in
     * milliseconds, shown as "mm:ss". Audio and video name that column alike ("duration").
     */
    private static ArrayList<MediaModel> query(Context context, Uri uri, int flag) {
        ArrayList<MediaModel> list = new ArrayList<>();
        // Column 0 is always the file path. For audio and video, column 1 is the duration that the
        // loop reads.
        String[] projection = flag == 0
                ? new String[]{MediaStore.MediaColumns.DATA}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.Media.DURATION};
        // A null cursor means the store is not available: the list stays empty.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String duration = "";
                if (flag != 0) {
                    long seconds = cursor.getLong(1) / 1000;
                    // For example, 205000 ms is 205 s, shown as "03:25". Hours roll into minutes,
                    // so 3725 s shows as "62:05".
                    duration = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
                }
                list.add(new MediaModel(cursor.getString(0), duration, flag));
            }
        }
        return list;
    }
}
