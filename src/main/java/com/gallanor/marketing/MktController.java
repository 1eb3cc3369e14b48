/*
 * Keeps the locally stored marketing entries in step with the server list, downloads their media,
 * and picks one to show at random within its schedule and daily play limit. requestMktData fetches
 * the list asynchronously. applyServerList compares it with allList, inserts, updates or deletes
 * database rows, and starts downloads whose success callbacks mark rows complete.
 * refreshEnableList rebuilds allList and enableList from the database, and the membership of
 * enableList changes only when it runs again. startMarketing draws from enableList, counts the
 * play for today and opens MarketingActivity with that entry.
 */
package com.gallanor.marketing;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.communication.utils.http.MarketingInterfaceUtils;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.entity.marketing.MktEntity;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.marketing.activity.MarketingActivity;
import com.gallanor.marketing.manager.MktDbManager;
import com.gallanor.network.HttpClient;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.network.setting.DownloadSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MktController {

    private static final String TAG = "MktController";

    /**
     * The single shared instance is created lazily by getInstance, and the constructor loads both
     * lists from the database straight away.
     */
    private static MktController instance;

    private MktController() {
        refreshEnableList();
    }

    public static MktController getInstance() {
        if (instance == null) {
            instance = new MktController();
        }
        return instance;
    }

    /**
     * allList is the database snapshot from the last refresh, and applyServerList and
     * cleanInvalidFiles compare or delete against it. enableList is the subset that was playable
     * at that refresh.
     */
    List<MktEntity> allList = new ArrayList<>();
    List<MktEntity> enableList = new ArrayList<>();

    public void refreshEnableList() {
        enableList.clear();
        allList = MktDbManager.queryAllMarketing();
        LogUtils.w(TAG, "mAllList:" + JsonUtil.toJson(allList));
        if (allList.isEmpty()) {
            return;
        }

        // Despite its name, this value is seconds since the epoch, which is the unit the start and
        // end times are compared in.
        long currentNanoTime = System.currentTimeMillis() / 1000;
        // An entry is kept only if now lies within its start and end times inclusive, its file is
        // fully downloaded, its play limit is positive and it still has plays left today.
        for (MktEntity mktEntity: allList) {
            //上下架判断
            if (mktEntity.getStartTime() > currentNanoTime) {
                continue;
            }
            if (mktEntity.getEndTime() < currentNanoTime) {
                continue;
            }
            //资源是否已经下载完毕
            if (!mktEntity.isLoadCompleted()) {
                //没下载完
                continue;
            }
            //播放次数
            if (mktEntity.getPlayCount() <= 0) {
                continue;
            }

            //每日是否还可以播放，次数是否用完
            if (mktEntity.getCalendarTime() != getCalendarMillis()) {
                //日期都还没到今天
                enableList.add(mktEntity);
            } else {
                // On the same day, an entry stays only while today's plays are below the limit:
                // with a limit of 3, 2 plays keeps it and 3 drops it. A calendarTime from an
                // earlier day means today's counter hasn't started, so the branch above keeps the
                // entry whatever dayPlayCount holds.
                if (mktEntity.getDayPlayCount() < mktEntity.getPlayCount()) {
                    enableList.add(mktEntity);
                }
            }
        }
        LogUtils.w(TAG, "mEnableList:" + JsonUtil.toJson(enableList));
    }

    public void startMarketing(Activity activity) {
        // getRandomMkt records the play before the screen opens. With an empty enableList, it
        // passes null as the extra.
        activity.startActivity(MarketingActivity.createIntent(activity, getRandomMkt()));
        // Zero animations make the ad appear without a transition.
        activity.overridePendingTransition(0, 0);
    }

    private MktEntity getRandomMkt() {
        if (enableList.isEmpty()) {
            return null;
        }
        // Math.random() is in [0, 1), so the index runs from 0 to size - 1; for example, 0.7 with
        // 3 entries gives 2.
        int random = (int) (Math.random() * enableList.size());
        LogUtils.w(TAG, "random:" + random + "ListSize:" + enableList.size());
        MktEntity mkt = enableList.get(random);
        long calendarMillis = getCalendarMillis();
        // The day counter belongs to the day stored in calendarTime. On the same day it is
        // incremented; otherwise it restarts at 1 under today's midnight. The row is saved, but
        // the entry stays in enableList until the next refresh, even if its daily limit is now
        // reached.
        if (mkt.getCalendarTime() == calendarMillis) {
            mkt.setDayPlayCount(mkt.getDayPlayCount() + 1);
        } else {
            mkt.setCalendarTime(calendarMillis);
            mkt.setDayPlayCount(1);
        }
        MktDbManager.updateMarketing(mkt);
        LogUtils.w(TAG, "getMkt:" + JsonUtil.toJson(mkt));
        LogUtils.w(TAG, "getMkt->dayPlayCount:" + mkt.getDayPlayCount());
        return mkt;
    }


    public void reportViewCount(String id, String actionType) {
        // The report runs asynchronously, and both the result and any failure are only logged.
        MarketingInterfaceUtils.reportAdView(id, actionType, new HtCallback<EmptyEntity>() {

            @Override
            protected void onResult(EmptyEntity result) {
                LogUtils.w(TAG, "requestMktData->onResult:" + result.toString());
            }

            @Override
            protected void onFailure(int code, String reason) {
                LogUtils.e(TAG, "reportAdResViewCount->onFailure:" + code + reason);
            }
        });
    }

    public void requestMktData() {
        MarketingInterfaceUtils.getMarketingAds(new HtCallback<List<MktEntity>>() {

            @Override
            protected void onResult(List<MktEntity> result) {
                LogUtils.w(TAG, "requestMktData->onResult:" + JsonUtil.toJson(result));
                // The server list is applied in the callback; enableList is not rebuilt here.
                applyServerList(result);
            }

            @Override
            protected void onFailure(int code, String reason) {
                LogUtils.e(TAG, "requestMktData->onFailure:" + code + reason);
            }
        });
    }

    private void applyServerList(List<MktEntity> serverList) {
        List<MktEntity> mInvalidList = new ArrayList<>();
        // An empty server list removes every entry of the last snapshot together with its file.
        if (serverList.isEmpty()) {
            deleteInvalidFiles(allList);

        } else if (allList.isEmpty()) {
            // With no local rows, every server entry is new, and a download starts only for rows
            // whose insert succeeded.
            for (MktEntity entity: serverList) {
                if (MktDbManager.insertMarketing(entity)) {
                    downloadMkt(entity);
                }
            }
        } else {
            for (MktEntity entity: serverList) {
                //插入本地没有的广告数据
                MktEntity query = MktDbManager.queryMarketing(entity.getId());
                if (query == null) {
                    if (MktDbManager.insertMarketing(entity)) {
                        downloadMkt(entity);
                    }
                }
            }

            // Each local entry is matched by id against the server list, and entries with no match
            // are collected for deletion. Local ids must be non-null here.
            for (MktEntity localEntity: allList) {
                //修改本地是否真的需要更新
                boolean isNeedDeleteEntity = true;
                for (MktEntity serverEntity: serverList) {
                    if (localEntity.getId().equals(serverEntity.getId())) {
                        isNeedDeleteEntity = false;
                        // A changed updateTime replaces the row with the server copy but keeps
                        // today's play counters. The downloaded file is carried over only if the
                        // md5 is unchanged.
                        if (localEntity.getUpdateTime() != serverEntity.getUpdateTime()) {
                            serverEntity.setDayPlayCount(localEntity.getDayPlayCount());
                            serverEntity.setCalendarTime(localEntity.getCalendarTime());
                            boolean md5Equals = serverEntity.getMd5().equals(localEntity.getMd5());
                            if (md5Equals) {
                                serverEntity.setLocalPath(localEntity.getLocalPath());
                                serverEntity.setLoadCompleted(localEntity.isLoadCompleted());
                            }
                            MktDbManager.updateMarketing(serverEntity);
                            // A new md5 on a finished entry needs a fresh download; unfinished
                            // entries are handled just below.
                            if (!md5Equals && localEntity.isLoadCompleted()) {
                                downloadMkt(serverEntity);
                            }
                        }
                        // Unfinished downloads resume with the server copy when it changed,
                        // otherwise with the local one, so entries that are still incomplete are
                        // resumed on every sync.
                        if (!localEntity.isLoadCompleted()) {
                            //未下载完成的继续下载
                            downloadMkt(localEntity.getUpdateTime() != serverEntity.getUpdateTime() ? serverEntity : localEntity);
                        }
                        break;
                    }
                }

                if (isNeedDeleteEntity) {
                    mInvalidList.add(localEntity);
                }
            }

            //删除本次响应没有返回的广告数据
            deleteInvalidFiles(mInvalidList);
        }
    }

    /**
     * 删除无效资源文件
     * @param filterList 本次更新后，数据库中需要删除的数据
     */
    private void deleteInvalidFiles(List<MktEntity> filterList) {
        if (filterList.isEmpty()) {
            return;
        }
        for (MktEntity entity: filterList) {
            String localPath = entity.getLocalPath();
            // The row is removed when there is no path, when the file is already gone, or once the
            // file is deleted. If deletion fails, the row stays so that a later call retries it.
            if (TextUtils.isEmpty(localPath)) {
                MktDbManager.deleteMarketing(entity);
                continue;
            }
            File file = new File(localPath);
            if (!file.exists()) {
                MktDbManager.deleteMarketing(entity);
                continue;
            }
            if (FileUtils.delete(file)) {
                MktDbManager.deleteMarketing(entity);
            }
        }
    }

    public void cleanInvalidFiles() {
        // Deletes every entry of the last snapshot along with its file, not only expired ones.
        deleteInvalidFiles(allList);
    }

    /**
     * Reflects enableList as it stood at the last refresh.
     */
    public boolean hasEnableMkt() {
        return !enableList.isEmpty();
    }

    private long getCalendarMillis() {
        // Today's local midnight in milliseconds, used as the key for the day's play counter.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long calendarMillis = calendar.getTimeInMillis();
        LogUtils.w(TAG, "getCalendarMillis:" + calendarMillis);
        return calendarMillis;
    }

    private void downloadMkt(MktEntity mktEntity) {
        String url = mktEntity.getUrl();
        // The file extension is the text between the last '.' and the last '?' (or the end of the
        // URL), so clip.mp4?v=2 gives mp4. If the last dot lies inside the query, typeStart passes
        // typeEnd and no download is made.
        int typeEnd = url.lastIndexOf("?");
        if (typeEnd < 0) {
            typeEnd = url.length();
        }
        int typeStart = url.lastIndexOf(".") + 1;
        if (typeStart >= typeEnd) {
            return;
        }
        String typeName = url.substring(typeStart, typeEnd);
        String md5 = mktEntity.getMd5();
        // The name is id_md5.ext, so it changes whenever the md5 changes and a new version never
        // reuses an older file name.
        File localFile = new File(FilePathUtil.INSTANCE.getMktPath(), mktEntity.getId() + "_" + md5 + "." + typeName);
        // An existing file with the expected md5 is marked complete without downloading. A file
        // with a different hash is deleted and fetched again.
        if (localFile.exists()) {
            String fileMd5 = FileUtils.getFileMd5(localFile);
            if (fileMd5.equals(md5)) {
                mktEntity.setLocalPath(localFile.getPath());
                mktEntity.setLoadCompleted(true);
                MktDbManager.updateMarketing(mktEntity);
                return;
            }
            FileUtils.delete(localFile);
        }

        HttpClient.download(new DownloadSetting() {
            @Override
            public String url() {
                return mktEntity.getUrl();
            }

            @NonNull
            @Override
            public String savePath() {
                return localFile.getPath();
            }
        }, new CommonFileListener() {
            @Override
            public void onSuccess() {
                // Only success marks the row complete and stores the path; onFailed changes
                // nothing.
                mktEntity.setLocalPath(localFile.getPath());
                mktEntity.setLoadCompleted(true);
                MktDbManager.updateMarketing(mktEntity);
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onProgress(long progress, long maxValue, int speed) {

            }
        });
    }

    /**
     * 重置所有广告的下载状态
     */
    public void resetDownloadStatus() {
        // Reads fresh rows rather than allList. The files stay on disk, so a later downloadMkt
        // finds each intact file by name and md5 and marks it complete without fetching it again.
        List<MktEntity> mktEntities = MktDbManager.queryAllMarketing();
        if (mktEntities.isEmpty()) {
            return;
        }
        for (MktEntity mktEntity: mktEntities) {
            mktEntity.setLoadCompleted(false);
            mktEntity.setLocalPath("");
            MktDbManager.updateMarketing(mktEntity);
        }
    }

}
