/*
 * Keeps a local cache of downloadable items and shows one of them in a dialog on request. Each
 * item is tied to comma-separated display areas, a working time window and a per-day play limit.
 * Items come from a server request, are reconciled against database records in updateList, and
 * have their files downloaded asynchronously; loadEntities then rebuilds enableMap from the
 * database with only items inside their window, downloaded and still under today's limit.
 * showBaPing is gated by a static enabled flag that is cleared after each display, and pickEntity
 * picks the least-played item and records the play in the database.
 */
package com.gallanor.baping;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.baping.manager.BapDbManager;
import com.gallanor.baping.widget.BaPingDialog;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.communication.utils.http.BaPingInterfaceUtils;
import com.gallanor.comres.entity.baping.BapEntity;
import com.gallanor.comres.entity.baping.BapResultEntity;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.network.setting.DownloadSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class BapController {
    private static final String TAG = "BapController";
    /**
     * Created lazily by getInstance; the constructor reads the database, so the first call does
     * that work on the calling thread.
     */
    private static BapController instance;
    /**
     * Static gate for showBaPing; it is false at start and reset after each dialog, so each
     * setEnabled(true) allows one display.
     */
    private static boolean enabled = false;

    /***
     * 所有的Bap数据列表
     */
    List<BapEntity> allList = new ArrayList<>();
    /***
     * 可用的Bap数据列表
     */
    HashMap<String, List<BapEntity>> enableMap = new HashMap<>();

    public static BapController getInstance() {
        if (null == instance) {
            instance = new BapController();
        }
        return instance;
    }

    private BapController() {
        //加载整理列表
        loadEntities();
    }

    /**
     * Splits the area string on commas and appends the entity to each area's list, e.g.
     * "home,list" puts it under both keys; an area named twice adds it twice to that list.
     */
    private void addToEnableMap(BapEntity bap) {
        String[] areas = bap.getAppArea().split(",");
        for (String appArea : areas) {
            List<BapEntity> playList = enableMap.get(appArea);
            if (null == playList) {
                playList = new ArrayList<>();
                playList.add(bap);
                enableMap.put(appArea, playList);
            } else {
                playList.add(bap);
            }
        }
    }

    /**
     * Replaces allList with a fresh database query and rebuilds enableMap from it; items whose
     * download has not completed stay out until a later reload.
     */
    private void loadEntities() {
        enableMap.clear();
        allList = BapDbManager.queryAllBap2();
        LogUtils.w(TAG, "mAllList:" + JsonUtil.toJson(allList));
        if (!allList.isEmpty()) {
            // Epoch seconds, the unit compared against the work window bounds; the calendar dates
            // below are compared in milliseconds instead.
            long current = System.currentTimeMillis() / 1000L;
            for (BapEntity entity : allList) {
                //必须在工作时间内 并且 已经下载(文件可用) 并且 有播放次数
                if (entity.getWorkStartTime() <= current && entity.getWorkEndTime() >= current
                        && entity.isLoadCompleted() && entity.getWorkTimesPerDay() > 0) {
                    // A calendar time other than today's midnight means the stored play count
                    // belongs to an earlier day, so the item is enabled whatever that count is.
                    if (entity.getCalendarTime() != getTodayMillis()) {
                        //日期时间不是 今天 的数据
                        addToEnableMap(entity);
                    } else {
                        //日期时间 是 今天 的数据
                        if (entity.getDayPlayCount() < entity.getWorkTimesPerDay()) {
                            //播放次数小于配置中的次数
                            addToEnableMap(entity);
                        }
                    }
                }
            }
            LogUtils.w(TAG, "mEnableMap:" + JsonUtil.toJson(enableMap));
        }
    }

    public boolean hasAvailable(String pushArea) {
        if (!enabled) {
            return false;
        }
        // Only the flag and the cached area list are checked; file presence is checked later in
        // showBaPing.
        List<BapEntity> entities = enableMap.get(pushArea);
        return !(null == entities || entities.isEmpty());
    }

    public void showBaPing(FragmentActivity activity, String pushArea) {
        if (!hasAvailable(pushArea)) {
            LogUtils.w(TAG, pushArea + " 没有可用内容");
            return;
        }
        BapEntity entity = pickEntity(pushArea);
        // The file on disk is checked because enableMap is not rebuilt after deletions done by
        // removeInvalid during updateList.
        if (null == entity || !new File(entity.getLocalPath()).exists()) {
            LogUtils.w(TAG, pushArea + " 本地资源不存在");
            return;
        }
        new BaPingDialog(activity)
                .setBapEntity(entity)
                .showDialog();
        // If no item or file was found above, the method returned earlier and the flag stays set.
        enabled = false;
    }

    public static void setEnabled(boolean enabled) {
        BapController.enabled = enabled;
    }

    /**
     * removeInvalid drops every cached record whose file is missing or was deleted, leaving only
     * records whose existing file could not be deleted, then the list is reloaded.
     */
    public void cleanInvalidEntities() {
        removeInvalid(allList);
        loadEntities();
    }

    /**
     * Marks every stored item as not downloaded and clears its path without deleting files, which
     * empties enableMap on reload. A later updateList call downloads items still on the server
     * again, and downloadEntity reuses a file already on disk when its MD5 matches.
     */
    public void resetLoadState() {
        List<BapEntity> socList = BapDbManager.queryAllBap2();
        if (socList.isEmpty()) {
            return;
        }
        for (BapEntity bap : socList) {
            bap.setLoadCompleted(false);
            bap.setLocalPath("");
            BapDbManager.updateBap2(bap);
        }
        loadEntities();
    }

    public void requestWithDefaults(List<String> urls) {
        String grade = MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeString("KEY_JS_STORAGE_kDefaultUserGrade");
        String area = MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeString("KEY_JS_STORAGE_kDefaultUserArea");
        // Fallbacks for a missing or non-numeric stored value; because both parses share one try,
        // a grade that fails to parse also leaves area at its fallback.
        int gradeInt = 102102;
        int areaInt = 110000;
        try {
            gradeInt = Integer.parseInt(grade);
            areaInt = Integer.parseInt(area);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBapData(gradeInt, areaInt, urls);
    }

    public void requestBapData(int grade, int area, List<String> urls) {
        // The result callback runs updateList; a failure is only logged and leaves the cache
        // unchanged.
        BaPingInterfaceUtils.filterList(grade, area, urls, new HtCallback<BapResultEntity>() {
            @Override
            protected void onResult(BapResultEntity result) {
                LogUtils.w(TAG, "requestBapData->onResult:" + JsonUtil.toJson(result));
                updateList(result.getList());
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.e(TAG, "requestBapData->onFailure:" + code + msg);

            }
        });
    }


    /**
     * Deletes the record when the path is empty or the file is missing; when the file exists, the
     * record goes only if the file was deleted, so a failed deletion keeps both. allList and
     * enableMap are not touched here.
     */
    private void removeInvalid(List<BapEntity> entities) {
        if (entities.isEmpty()) {
            return;
        }
        for (BapEntity bap : entities) {
            String localPath = bap.getLocalPath();
            if (TextUtils.isEmpty(localPath)) {
                BapDbManager.deleteBap2(bap);
                continue;
            }
            File file = new File(localPath);
            if (!file.exists()) {
                //文件不存在
                BapDbManager.deleteBap2(bap);
                continue;
            }
            if (FileUtils.deleteFile(file)) {
                //文件删除成功后移除数据库记录
                BapDbManager.deleteBap2(bap);
            }
        }
    }

    /**
     * Chooses among the area's items with the lowest dayPlayCount, at random among ties, e.g.
     * counts 2, 0, 0 give a minimum of 0 and a random index of 0 or 1 into the two tied items.
     */
    private BapEntity pickEntity(String appArea) {
        List<BapEntity> playList = enableMap.get(appArea);
        if (null == playList || playList.isEmpty()) {
            return null;
        }
        int countMin = -1;
        for (BapEntity entity : playList) {
            if (countMin == -1) {
                countMin = entity.getDayPlayCount();
                continue;
            }
            countMin = Math.min(countMin, entity.getDayPlayCount());
        }
        List<BapEntity> listMin = new ArrayList<>();
        for (BapEntity entity : playList) {
            if (entity.getDayPlayCount() == countMin) {
                listMin.add(entity);
            }
        }
        // Math.random() is below 1, so the index stays within 0 to size-1.
        int random = (int) (Math.random() * listMin.size());
        LogUtils.w(TAG, "random:" + random + "PlayListSize:" + listMin.size());
        BapEntity entity = listMin.get(random);
        // On the same day the count goes up by one; on a new day it restarts at 1 and today's
        // midnight is stored, so the daily limit renews each calendar day.
        long currentTime = getTodayMillis();
        if (entity.getCalendarTime() == currentTime) {
            entity.setDayPlayCount(entity.getDayPlayCount() + 1);
        } else {
            entity.setCalendarTime(currentTime);
            entity.setDayPlayCount(1);
        }
        BapDbManager.updateBap2(entity);
        // The entity may be listed under several areas, so it is removed from every list, not only
        // from appArea's.
        if (entity.getDayPlayCount() >= entity.getWorkTimesPerDay()) {
            //今天的播放次数已用完,从可用列表移除
            for (List<BapEntity> list : enableMap.values()) {
                list.remove(entity);
            }
        }
        LogUtils.w(TAG, "getBap:" + JsonUtil.toJson(entity));
        LogUtils.w(TAG, "getBap->dayPlayCount:" + entity.getDayPlayCount());
        return entity;
    }

    /**
     * Midnight of the current day in the default time zone, in milliseconds; calls on the same day
     * return the same value, which the calendar time equality checks rely on.
     */
    private long getTodayMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long time = calendar.getTimeInMillis();
        LogUtils.w(TAG, "getCalendarMillis:" + time);
        return time;
    }

    /**
     * Reconciles the server list with the cache: new ids are inserted and downloaded, changed
     * items keep their play counters, and cached ids no longer on the server are deleted. Neither
     * allList nor enableMap is rebuilt here, so the results reach them only at the next
     * loadEntities call.
     */
    private void updateList(List<BapEntity> webList) {
        List<BapEntity> invalidList = new ArrayList<>();
        if (webList.isEmpty()) {
            /***
             * 当前请求的列表是空列表
             * 删除本地所有缓存
             */
            removeInvalid(allList);
        } else {
            // With no cache there is nothing to reconcile; an item is downloaded only if its
            // insert succeeded.
            if (allList.isEmpty()) {
                //所有缓存的数据为空
                for (BapEntity entity : webList) {
                    //先插库,再下载
                    if (BapDbManager.insertBap2(entity)) {
                        //插库成功则下载
                        downloadEntity(entity);
                    }
                }
            } else {
                for (BapEntity webEntity : webList) {
                    //遍历网络请求回来的列表
                    BapEntity cacheEntity = BapDbManager.queryBap2(webEntity.getId());
                    if (null == cacheEntity) {
                        //数据库里没有下载过这个数据
                        if (BapDbManager.insertBap2(webEntity)) {
                            downloadEntity(webEntity);
                        }
                    }
                }
                for (BapEntity cacheEntity : allList) {
                    //判断缓存的数据在服务器还存不存在
                    boolean isExist = false;
                    for (BapEntity webEntity : webList) {
                        if (cacheEntity.getId().equals(webEntity.getId())) {
                            //缓存的数据在服务器存在
                            isExist = true;
                            // A different updateTime marks a server-side change; the web copy
                            // takes over the local play count and date so the change does not
                            // reset today's limit.
                            if (cacheEntity.getUpdateTime() != webEntity.getUpdateTime()) {
                                //数据被更新过
                                webEntity.setDayPlayCount(cacheEntity.getDayPlayCount());
                                webEntity.setCalendarTime(cacheEntity.getCalendarTime());
                                boolean isMd5Same = webEntity.getMd5().equals(cacheEntity.getMd5());
                                // The same MD5 means the file is unchanged, so the downloaded path
                                // and state carry over to the web copy.
                                if (isMd5Same) {
                                    //只是服务器端其它参数做了改动
                                    webEntity.setLocalPath(cacheEntity.getLocalPath());
                                    webEntity.setLoadCompleted(cacheEntity.isLoadCompleted());
                                }
                                BapDbManager.updateBap2(webEntity);
                                if (!isMd5Same) {
                                    //文件内容变了,就重新下载
                                    if (!TextUtils.isEmpty(cacheEntity.getLocalPath())) {
                                        FileUtils.deleteFile(new File(cacheEntity.getLocalPath()));
                                    }
                                    // A changed file is downloaded here only if the old one had
                                    // completed; otherwise the check below downloads the web copy,
                                    // so each change leads to one download.
                                    if (cacheEntity.isLoadCompleted()) {
                                        //之前已经下载完成,重新下载
                                        downloadEntity(webEntity);
                                    }
                                }
                            }
                            // Retries unfinished downloads on every sync, using the web copy when
                            // it was just updated so its URL and MD5 apply.
                            if (!cacheEntity.isLoadCompleted()) {
                                //没有下载完成,重新下载
                                downloadEntity(cacheEntity.getUpdateTime() != webEntity.getUpdateTime() ? webEntity : cacheEntity);
                            }
                            break;
                        }
                    }
                    if (!isExist) {
                        //缓存的数据在服务器不存在了
                        invalidList.add(cacheEntity);
                    }
                }
                // Deletes records and files of cached items that the server no longer lists.
                removeInvalid(invalidList);
            }
        }
    }

    /**
     * Takes the file extension from the URL text between the last dot and the last question mark,
     * e.g. .../clip.mp4?v=2 gives mp4; if the last dot lies at or after that point, nothing is
     * downloaded.
     */
    private void downloadEntity(BapEntity entity) {
        String webUrl = entity.getActivityUrl();
        int queryIndex = webUrl.lastIndexOf("?");
        if (queryIndex < 0) {
            queryIndex = webUrl.length();
        }
        int typeStartIndex = webUrl.lastIndexOf(".") + 1;
        if (typeStartIndex >= queryIndex) {
            return;
        }
        String type = webUrl.substring(typeStartIndex, queryIndex);
        String md5 = entity.getMd5();
        // Named by id and MD5, so a changed MD5 produces a new file name and a matching existing
        // file can be reused.
        File file = new File(FilePathUtil.INSTANCE.getBapPath(), entity.getId() + "_" + md5 + "." + type);
        if (file.exists()) {
            //文件存在,检测md5一致性, 一致则说明文件完好
            String originMD5 = FileUtils.getFileMd5(file);
            // Only a file whose contents hash to the expected MD5 is reused; a mismatch is deleted
            // and downloaded again.
            if (originMD5.equals(md5)) {
                entity.setLocalPath(file.getPath());
                entity.setLoadCompleted(true);
                BapDbManager.updateBap2(entity);
                return;
            }
            FileUtils.deleteFile(file);
        }
        // Asynchronous; the entity is updated only in onSuccess, and a failure leaves it not
        // downloaded so the next updateList retries it if the server still lists it.
        HttpClient.download(new DownloadSetting() {
            @NonNull
            @Override
            public String savePath() {
                return file.getPath();
            }

            @Override
            public String url() {
                return entity.getActivityUrl();
            }
        }, new CommonFileListener() {
            @Override
            public void onFailed() {
                LogUtils.e(TAG, "onFailed");
            }

            @Override
            public void onProgress(long currentBytes, long contentLength, int progress) {
                //下载中不操作
            }

            @Override
            public void onSuccess() {
                LogUtils.w(TAG, "onSuccess");
                entity.setLocalPath(file.getPath());
                entity.setLoadCompleted(true);
                BapDbManager.updateBap2(entity);
            }
        });
    }

}
