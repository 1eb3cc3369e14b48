/*
 * Runs the photo-picking screen: onCreate reads the card type and jobType, sets up a radio group
 * that switches between two fragments, and starts a thread that scans MediaStore for JPEG and PNG
 * images. The scan groups each image under the name of its parent folder and puts a date header
 * bean before each run of same-day photos. It rebuilds the Camera folder in time order into the
 * static allPhotos list, and it turns every folder into a PhotoFolder in the static albumGroups
 * list, with Camera and then WeiXin at the front. Each exit path of the scan passes a
 * DataLoadedEvent marked loaded to the default EventBus. Because the static lists outlive an
 * instance, onDestroy and finishScan coordinate on scanLock so that clearing waits until the scan
 * thread has ended.
 */
package com.gallanor.common.android.activity.pickimage;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import debug.log.core.Logger;

import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.pickimage.entity.PhotoBean;
import com.gallanor.common.android.activity.pickimage.entity.PhotoFolder;
import com.gallanor.common.android.activity.pickimage.event.DataLoadedEvent;
import com.gallanor.common.android.common.CommonBaseActivity;
import com.gallanor.common.android.utils.DeviceUtils;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 选图页面
 */

public class PickPhotoActivity extends CommonBaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup;

    private int idCardType = -2;

    /**
     * In both patterns the first five characters are the year plus its separator, which is what
     * currentYearPrefix captures and scanPhotos strips.
     */
    private static String dateFormatCn = "yyyy年MM月dd日";

    private static String dateFormatEn = "yyyy,MMM,dd";

    /**
     * Built in observeInstallEvents before the scan thread starts; besides formatting time keys,
     * its internal calendar is read by isToday and isYesterday.
     */
    private SimpleDateFormat dateFormat;

    /**
     * The first five characters of today's formatted date; a time key that starts with it loses
     * those characters, so dates in the current year show only month and day.
     */
    private String currentYearPrefix;

    /**
     * Static, so these lists outlive this instance; the scan thread fills them and onDestroy or
     * finishScan clears them.
     */
    public static List<PhotoFolder> albumGroups = new ArrayList<PhotoFolder>();

    public static ArrayList<PhotoBean> cameraPhotos = new ArrayList<PhotoBean>();

    /**
     * Camera photos newest first with date headers; scanPhotos stores this list back into
     * photosByFolder as the Camera folder.
     */
    private static ArrayList<PhotoBean> allPhotos = new ArrayList<>();

    /**
     * A static lock guarding the hand-off between onDestroy and finishScan over the scanning and
     * clearPending flags.
     */
    private static final Object scanLock = new Object();

    /**
     * True from observeInstallEvents until finishScan runs on the scan thread.
     */
    private boolean scanning;

    /**
     * Set when onDestroy runs during a scan, so that finishScan does the clearing instead.
     */
    private boolean clearPending;

    /**
     * Orders photos newest first: the larger time sorts earlier and equal times compare as 0, so
     * times 5 and 9 sort as 9, 5.
     */
    public class PhotoTimeComparator implements Comparator<PhotoBean> {

        @Override
        public int compare(PhotoBean o1, PhotoBean o2) {
            if (o1.getTime() == o2.getTime()) {
                return 0;
            }
            if (o1.getTime() < o2.getTime()) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Per-folder lists keyed by the parent directory's name alone, so same-named folders in
     * different places share one list; each non-empty list begins with a header bean whose count
     * is the folder's number of photos.
     */
    private HashMap<String, ArrayList<PhotoBean>> photosByFolder = new HashMap<>();

    /**
     * Chooses the Chinese or English date pattern and records the current-year prefix before
     * starting the thread, because scanPhotos reads both. finishScan sits in a finally block, so
     * scanning is reset even when the scan throws.
     */
    private void observeInstallEvents() {
        if (DeviceUtils.isChineseLocale()) {
            dateFormat = new SimpleDateFormat(dateFormatCn);
        } else {
            dateFormat = new SimpleDateFormat(dateFormatEn, Locale.ENGLISH);
        }
        currentYearPrefix = dateFormat.format(new Date()).substring(0, 5);

        // Set before the thread starts, so an onDestroy that arrives during the scan sees it.
        scanning = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    scanPhotos();
                } finally {
                    finishScan();
                }
            }
        }.start();

    }

    private void initViews() {
        TitleBarHelper.fitTitleBar(getActivity(), getActivity().findViewById(R.id.title_bar));
        getActivity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView) getActivity().findViewById(R.id.title_bar_title)).setVisibility(View.GONE);
        radioGroup = (RadioGroup) getActivity().findViewById(R.id.pick_radio_group);
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.setVisibility(View.VISIBLE);
        setFragmentContainer(R.id.fragment_layout);
        PhotoGridFragment photoGridFragment = addFragment(PhotoGridFragment.class);
        addFragment(AlbumFragment.class);
        // Index 0 is the same index onCheckedChanged uses for the photo button.
        showFragment(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_photo);
        // Defaults to -1 here, unlike the field's -2; jobType defaults to 0, and only jobType 2
        // changes how the Camera folder is built.
        idCardType = getIntent().getIntExtra("id_card_type", -1);
        jobType = getIntent().getIntExtra("jobType", 0);
        initViews();
        // Runs after initViews; it starts the scan, which ends by posting the loaded event.
        observeInstallEvents();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the scan thread is still running, clearing now would empty lists that it is still
        // filling, so the flag hands the clearing to finishScan.
        synchronized (scanLock) {
            if (scanning) {
                clearPending = true;
                return;
            }
        }
        if (albumGroups != null) {
            albumGroups.clear();
        }
        if (cameraPhotos != null) {
            cameraPhotos.clear();
        }
        if (allPhotos != null) {
            allPhotos.clear();
        }

    }

    /**
     * Runs on the scan thread after scanPhotos, even if scanPhotos threw, and does any clearing
     * that onDestroy deferred; holding scanLock keeps it from interleaving with onDestroy's check.
     */
    private void finishScan() {
        synchronized (scanLock) {
            scanning = false;
            if (clearPending) {
                if (albumGroups != null) albumGroups.clear();
                if (cameraPhotos != null) cameraPhotos.clear();
                if (allPhotos != null) allPhotos.clear();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * SimpleDateFormat.format sets the format's calendar to the date it formatted, so the calendar
     * read here holds the date of the photo just formatted in scanPhotos rather than today. The
     * result is true when that date has today's year and day of year.
     */
    private boolean isToday() {
        boolean res = false;
        try {
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(new Date(System.currentTimeMillis()));
            Calendar todayCalendar = dateFormat.getCalendar();
            // 比较年份
            if (todayCalendar.get(Calendar.YEAR) == dateCalendar
                    .get(Calendar.YEAR)) {
                // 比较天数
                int days = todayCalendar.get(Calendar.DAY_OF_YEAR)
                        - dateCalendar.get(Calendar.DAY_OF_YEAR);
                if (days == 0) {
                    res = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Same rule as isToday, against the day before today, so the last day of one year counts as
     * yesterday on the first day of the next.
     */
    private boolean isYesterday() {
        boolean res = false;
        try {
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(new Date(System.currentTimeMillis()));
            dateCalendar.add(Calendar.DAY_OF_YEAR, -1);
            Calendar todayCalendar = dateFormat.getCalendar();
            // 比较年份
            if (todayCalendar.get(Calendar.YEAR) == dateCalendar
                    .get(Calendar.YEAR)) {
                // 比较天数
                int days = todayCalendar.get(Calendar.DAY_OF_YEAR)
                        - dateCalendar.get(Calendar.DAY_OF_YEAR);
                if (days == 0) {
                    res = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    private void scanPhotos() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Asks MediaStore for JPEG and PNG rows with a positive size, most recently modified
        // first; all columns are returned so DATA, DATE_TAKEN and DATE_MODIFIED can be read.
        Cursor mCursor = getContentResolver().query(mImageUri, null,
                "(" + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?) and "
                        + MediaStore.Images.Media.SIZE + ">0",
                new String[]{"image/jpeg", "image/jpg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // With no cursor or no rows the loaded event is still posted, so listeners learn that the
        // scan is over even when there is nothing to show.
        if (mCursor == null || mCursor.getCount() == 0) {
            if (mCursor != null) {
                mCursor.close();
            }
            DataLoadedEvent event = new DataLoadedEvent();
            event.setLoaded(true);
            EventBus.getDefault().b(event);
            return;
        }
        String cameraFolder = null;
        try {
        while (mCursor.moveToNext()) {

            // 获取图片的路径
            String path = mCursor.getString(mCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            // Taking getPath of the parsed DATA value strips any scheme prefix; rows whose file is
            // missing on disk are skipped.
            path = Uri.parse(path).getPath();
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            String folderPath = file.getParentFile().getName();

            String timeKey = "";

            long milliSecond;

            // Camera photos use DATE_TAKEN, which is in milliseconds, while the others use
            // DATE_MODIFIED, which is in seconds and hence the factor 1000 below; in both cases
            // the key drops the year when it matches currentYearPrefix.
            if (folderPath.equals("Camera")) {
                cameraFolder = folderPath;
                milliSecond = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                timeKey = dateFormat.format(new Date(milliSecond));
                if (timeKey.startsWith(currentYearPrefix)) { //前五位
                    timeKey = timeKey.substring(5);
                }
            } else {
                // date_modified is in seconds
                milliSecond = mCursor.getLong(mCursor
                        .getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                // 获取该图片的日期
                timeKey = dateFormat.format(new Date(1000L * milliSecond));
                if (timeKey.startsWith(currentYearPrefix)) { //前五位
                    timeKey = timeKey.substring(5);
                }
            }

            if (!photosByFolder.containsKey(folderPath)) {
                ArrayList<PhotoBean> photos = new ArrayList<>();
                photosByFolder.put(folderPath, photos);
            }

            // The stored time is the raw column value, so Camera beans hold milliseconds and all
            // others hold seconds.
            PhotoBean mPhotoBean = new PhotoBean(false, "");
            mPhotoBean.setPath(path);
            mPhotoBean.setTime(milliSecond);


            Logger.e("time == " + timeKey);
            // Formatting timeKey above left this photo's date in dateFormat's calendar, so these
            // checks test the photo's date; a match replaces the key with a localized Today or
            // Yesterday label.
            if (isToday()) {
                if (DeviceUtils.isChineseLocale()) timeKey = "今天";
                else timeKey = "Today";
            }
            if (isYesterday()) {
                if (DeviceUtils.isChineseLocale()) timeKey = "昨天";
                else timeKey = "Yesterday";
            }
            mPhotoBean.setDate(timeKey);

            // A header is added whenever the folder list is empty or its last entry has a
            // different date, so photos dated A, A, B become [header A, p, p, header B, p].
            if (photosByFolder.get(folderPath).size() == 0
                    || !(photosByFolder.get(folderPath).get(photosByFolder.get(folderPath).size() - 1)
                    .getDate().equals(timeKey))) {
                PhotoBean imageTimeTitleBean = new PhotoBean(true, timeKey);
                imageTimeTitleBean.setDate(timeKey);
                photosByFolder.get(folderPath).add(imageTimeTitleBean);
            }

            // The position is the index the bean is about to take in its folder list, for example
            // 1, 2 and 4 in the list above.
            mPhotoBean.setPosition(photosByFolder.get(folderPath).size());

            photosByFolder.get(folderPath).add(mPhotoBean);
            // Element 0 is always the folder's first header, and its count grows by one per photo
            // while headers are not counted, giving 3 in that example.
            photosByFolder.get(folderPath).get(0).setCount(photosByFolder.get(folderPath).get(0).getCount() + 1);

            if (folderPath.equals("Camera")) {
                cameraPhotos.add(mPhotoBean);
            }
        }
        } finally {
            //关闭游标
            mCursor.close();
        }

        try {
            // Sorting by stored time newest first puts Camera photos in DATE_TAKEN order, since
            // the rows arrived in DATE_MODIFIED order.
            Collections.sort(cameraPhotos, new PhotoTimeComparator());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The Camera list built in the loop is dropped here and replaced below by allPhotos, which
        // is rebuilt from the sorted photos with fresh headers and positions.
        if (!TextUtils.isEmpty(cameraFolder)) {
            photosByFolder.remove(cameraFolder);
        }

        for (PhotoBean bean : cameraPhotos) {
            if (allPhotos.size() == 0
                    || !(allPhotos.get(allPhotos.size() - 1)
                    .getDate().equals(bean.getDate()))) {
                PhotoBean imageTimeTitleBean = new PhotoBean(true, bean.getDate());
                imageTimeTitleBean.setDate(bean.getDate());
                allPhotos.add(imageTimeTitleBean);
            }

            // allPhotos always starts with a header, so its element 0 carries the total Camera
            // photo count.
            allPhotos.get(0).setCount(allPhotos.get(0).getCount() + 1);

            // With jobType 2, groupPhotosByFolder inserts an extra item at index 1 of the Camera
            // list, which shifts every photo one place; adding 1 here makes each position match
            // its final index.
            bean.setPosition(jobType == 2 ? allPhotos.size() + 1 : allPhotos.size());
            allPhotos.add(bean);
        }
        if (!TextUtils.isEmpty(cameraFolder)) {
            photosByFolder.put(cameraFolder, allPhotos);
        }


        groupPhotosByFolder();
    }

    /**
     * Builds a DataLoadedEvent marked loaded and passes it to the default EventBus; both exits of
     * groupPhotosByFolder call it.
     */
    private void postDataLoadedEvent() {
        LogUtils.log("sentDataLoadedEvent");
        DataLoadedEvent event = new DataLoadedEvent();
        event.setLoaded(true);
        EventBus.getDefault().b(event);
    }

    private void groupPhotosByFolder() {
        LogUtils.log("begin subGroupOfImage");
        // An empty map still ends with the loaded event, so listeners are not left waiting.
        if (photosByFolder.size() == 0) {

            postDataLoadedEvent();
            LogUtils.log("no photo in subGroupOfImage");
            return;
        }
        for (Map.Entry<String, ArrayList<PhotoBean>> entry : photosByFolder.entrySet()) {
            PhotoFolder mPhotoFolder = new PhotoFolder();
            String dirPath = entry.getKey();
            ArrayList<PhotoBean> tempPhotos = entry.getValue();
            if (tempPhotos == null || tempPhotos.size() == 0)
                continue;
            mPhotoFolder.setName(dirPath);
            // Element 0 is the leading header holding the photo count, and element 1 is the first
            // photo, used as the cover; the cover is read before the jobType 2 insertion at index
            // 1.
            mPhotoFolder.setCount(tempPhotos.get(0).getCount());

            mPhotoFolder.setCoverPath(tempPhotos.get(1).getPath());
            mPhotoFolder.setPhotos(tempPhotos);


            if (dirPath.equals("Camera")) {
                LogUtils.log("enter camera folder,idcardType;" + idCardType);
                if (jobType == 2) {
                    PhotoBean takeOfItem = new PhotoBean(true);
                    mPhotoFolder.getPhotos().add(1, takeOfItem);
                }
            }
            // HashMap order is unspecified, so placement works by index. Other folders are
            // appended and Camera goes to the front, while WeiXin goes to index 1 when Camera is
            // already first and to the front otherwise. If WeiXin is seen first, Camera is later
            // inserted ahead of it, so both orders end as Camera, WeiXin.
            if (!dirPath.equals("Camera") && !dirPath.equals("WeiXin")) {
                albumGroups.add(mPhotoFolder);
            } else {
                if (dirPath.equals("WeiXin")) {
                    if (albumGroups.size() > 0 && albumGroups.get(0).getName().equals("Camera")) {
                        albumGroups.add(1, mPhotoFolder);//如果有相机照片，将微信相册插在相机照片之后
                        continue;
                    }
                }
                albumGroups.add(0, mPhotoFolder);//将相机照片或微信相册插在数据集最前端
            }

        }

        // Posted only once albumGroups is complete.
        postDataLoadedEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request 101 becomes this screen's own result with the same data, and the
        // screen then goes back.
        if (resultCode == RESULT_OK && requestCode == 101) {
            getActivity().setResult(RESULT_OK, data);
            getActivity().onBackPressed();
        }
    }

    private int jobType;

    /**
     * Maps the photo button to index 0 and the album button to index 1, logging a tap event for
     * each; any other id leaves the current fragment in place.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = 0;
        if (checkedId == R.id.photo) {
            index = 0;
            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_PHOTO_CHOOSE");
        } else if (checkedId == R.id.album) {
            index = 1;
            EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_IDCARD_ALBUM_CHOOSE");
        } else {
            return;
        }
        showFragment(index);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            finish();
        }
    }

}
