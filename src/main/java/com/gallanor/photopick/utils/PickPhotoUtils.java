/*
 * Static helpers for the photo picker. One checks image size from the file's bounds without regard
 * to orientation. Two test whether the date held in a SimpleDateFormat's calendar is today or
 * yesterday. One shows a confirm/cancel dialog that reports a resolution. The date checks read
 * whatever date the formatter last parsed or formatted.
 */
package com.gallanor.photopick.utils;

import android.graphics.BitmapFactory;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.photopick.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PickPhotoUtils {

    /**
     * 比较图片大小是否小于比较的图片大小
     * @param imagePath 路径
     * @param compareWidth 比较的图片宽度
     * @param compareHeight 比较的图片高度
     * @return true 小于给定的宽高 false 大于或等于给定的宽高
     */
    public static boolean isImageSmallerThan(String imagePath, int compareWidth, int compareHeight) {
        int width = compareWidth;
        int height = compareHeight;
        // Swaps the limits so width holds the smaller one and height the larger, which makes the
        // check ignore orientation; for example, limits 1920x1080 become width 1080 and height
        // 1920.
        if (width > height) {
            width = compareHeight;
            height = compareWidth;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: it fills outWidth and outHeight without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // The image's sides are also sorted into short and long. Checked against 1080x1920, a
        // 1000x3000 image has a short side 1000 < 1080 but a long side 3000 that is not < 1920, so
        // the result is false; both sides must be strictly smaller.
        int currentHeight = Math.max(options.outWidth, options.outHeight);
        int currentWidth = Math.min(options.outWidth, options.outHeight);
        if (currentWidth < width && currentHeight < height) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isToday(SimpleDateFormat format){
        boolean flag=false;
        try{
            Calendar current=Calendar.getInstance();
            current.setTime(new Date(System.currentTimeMillis()));
            // The formatter's own calendar is compared to the current time by year and day of
            // year.
            Calendar today=format.getCalendar();
            if(today.get(Calendar.YEAR)==current.get(Calendar.YEAR)&&
                    today.get(Calendar.DAY_OF_YEAR)-current.get(Calendar.DAY_OF_YEAR)==0){
                flag=true;
            }
        }catch(Exception e){
            // Any exception is printed, and the method returns false.
            e.printStackTrace();
        }
        return flag;
    }

    public static boolean isYesterday(SimpleDateFormat format){
        boolean flag=false;
        try{
            Calendar current=Calendar.getInstance();
            current.setTime(new Date(System.currentTimeMillis()));
            current.add(Calendar.DAY_OF_YEAR, -1);
            Calendar yesday=format.getCalendar();
            // The current day is stepped back by one before comparing, so on January 1 the
            // previous December 31 counts as yesterday.
            if(yesday.get(Calendar.YEAR)==current.get(Calendar.YEAR)&&
                    yesday.get(Calendar.DAY_OF_YEAR)-current.get(Calendar.DAY_OF_YEAR)==0){
                flag=true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 分辨率提醒
     * @param activity Activity
     * @param width 图片宽度
     * @param height 图片高度
     * @param cancelListener 取消监听
     * @param confirmListener 确定监听
     */
    public static void showResolutionDialog(FragmentActivity activity, int width, int height,
                                               View.OnClickListener cancelListener,
                                               View.OnClickListener confirmListener){
        // Width and height are passed as strings in that order, filling the resource string's
        // format placeholders.
        String text = String.format(activity.getString(R.string.image_resolution_txt),
                String.valueOf(width), String.valueOf(height));
        CircleDialog.Builder dialog =new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.default_alert_title))
                .setText(text)
                .setNegative(activity.getString(R.string.button_cancel), cancelListener)
                .setPositive(activity.getString(R.string.button_confirm),confirmListener);
        // The caller's listeners handle the two buttons.
        dialog.show();
    }
}
