/*
 * Reads one page of device images from MediaStore, newest first, and turns each usable row into an
 * Image. On API 30 and above the sort, limit and offset go into a query-argument Bundle; older
 * versions append them to the sort string. A row is kept only when its size is positive, the file
 * at its path exists and its display name is non-empty. A page can therefore return fewer entries
 * than the limit, or none.
 */
package com.garrora.monkey.lib_sdk.library.multiselectimage.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garrora.monkey.lib_sdk.library.multiselectimage.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumImageUtils {

    /**
     * Other code addresses these columns by index (0 path, 1 name, 2 date added, 3 MIME type, 4
     * size), so reordering the array changes what the selection and the parser read.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,//_data
            MediaStore.Images.Media.DISPLAY_NAME,//_display_name
            MediaStore.Images.Media.DATE_ADDED,//date_added
            MediaStore.Images.Media.MIME_TYPE,//mime_type
            MediaStore.Images.Media.SIZE,//_size
            MediaStore.Images.Media._ID,//_id
    };

    //文件是否存在
    private static boolean fileExist(String path)
    {
        // Null or empty paths count as missing without touching the file system.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return file.exists();
        }
        return false;
    }

    /**
     * 按添加时间倒序分页查询相册图片
     * @param page  页码，从1开始
     * @param limit 每页数量
     */
    public static List<Image> getMediaWithImageList(Context context, int page, int limit)
    {
        List<Image> result = new ArrayList<>();

        ContentResolver contentResolver = context.getContentResolver();

        //查询条件
        String selection =
                IMAGE_PROJECTION[4] + ">0 AND " + IMAGE_PROJECTION[3] + "=? OR "
                        + IMAGE_PROJECTION[3] + "=? ";

        // Bound in order to the two MIME type placeholders in the selection.
        String[] selectionArgs = {"image/jpeg", "image/png"};
        // On older platforms paging is appended to the sort clause, e.g. page 3 with limit 60 gives "LIMIT 60 OFFSET
        // 120". page must be at least 1, or the offset goes negative.
        String order = MediaStore.Images.Media.DATE_ADDED + " DESC LIMIT " + limit + " OFFSET " + (page - 1) * limit;
        //查询到的游标
        Cursor cursor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
            // Same offset as the older path: page 2 with limit 60 skips 60 rows.
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, (page - 1) * limit);
            cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION, queryArgs, null);
        } else {
            cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION, selection, selectionArgs, order);
        }

        // A null cursor or no rows yields an empty list; with at least one row moveToFirst
        // succeeds, so the do-while reads every row.
        if (cursor != null && cursor.getCount() > 0) {
            //将position置于0位置
            cursor.moveToFirst();
            do {//遍历
                Image imageItem = parseImageCursorAndCreateIt(cursor);
                if (null != imageItem) {
                    result.add(imageItem);
                }
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return result;
    }

    @Nullable
    private static Image parseImageCursorAndCreateIt(Cursor cursor) {
        // getColumnIndexOrThrow throws if a projected column is absent from the cursor, instead of
        // returning -1.
        String path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
        String name = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
        long size = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));

        //只有文件存在、有名字且size大于0的图片才可显示
        if (size > 0 && fileExist(path) && !TextUtils.isEmpty(name)) {
            return new Image(path, name, dateTime);
        }
        return null;
    }
}
