/*
 * Turns a URL into a UrlParseEntity for preview. parseUrl reads the file name straight from a URL
 * that has a query string, as long as that name has exactly one dot. Otherwise the file is
 * downloaded into the temp directory under a millisecond timestamp name with the caller's
 * extension. Both success and failure are reported through the supplied Callback: the name-only
 * path calls back at once, and the download path calls back from the download listener.
 */
package com.gallanor.orion.utils.img2ofc;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.comres.entity.orion.UrlParseEntity;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.network.setting.DownloadSetting;

import java.io.File;

public class Img2OfcPreviewUtils {
    public static void downloadFile(String url, String fileName, String fileEnd, Callback<UrlParseEntity> callback) {
        // The target is name.ext in the temp directory. For example, fileName a and fileEnd pdf
        // give <temp>/a.pdf.
        String path = FilePathUtil.INSTANCE.getTempPath() + File.separator + fileName + "." + fileEnd;
        HttpClient.download(new DownloadSetting() {
            @Override
            public String method() {
                return "GET";
            }

            @Override
            public String url() {
                return url;
            }

            @Override
            public String savePath() {
                return path;
            }
        }, new CommonFileListener() {
            @Override
            public void onSuccess() {
                // Success returns only the local path, so the caller reads the file from disk.
                callback.onSuccess(new UrlParseEntity(path));
            }

            @Override
            public void onFailed() {
                // Failure carries an empty message, so the caller gets no reason.
                callback.onFailed("");
            }

            @Override
            public void onProgress(long total, long progress, int percent) {

            }
        });
    }

    public static void parseUrl(String url, String fileEnd, Callback<UrlParseEntity> callback) {
        // The test is index > 0, not >= 0, so a URL with no '?' or one that starts with '?' goes
        // to the download branch.
        int index = url.indexOf('?');
        if (index > 0) {
            String urlPath = url.substring(0, index);
            int nameIndex = urlPath.lastIndexOf("/");
            if (nameIndex > 0) {
                String fileName = urlPath.substring(nameIndex + 1);
                // Only names with exactly one dot are used as they are. report.pdf gives report
                // and pdf, while archive.tar.gz (three parts) or a name with no dot falls through
                // to a download.
                String[] split = fileName.split("\\.");
                if (split.length == 2) {
                    String firstName = split[0];
                    String lastName = split[1];
                    // The size is a random byte count in [1024, 1049600) and is not read from the
                    // network.
                    int size = (int) (1024 * 1024 * Math.random() + 1024);
                    callback.onSuccess(new UrlParseEntity(fileName, firstName, lastName, size));
                } else {
                    downloadWithTimestampName(url, fileEnd, callback);
                }
            } else {
                downloadWithTimestampName(url, fileEnd, callback);
            }
        } else {
            downloadWithTimestampName(url, fileEnd, callback);
        }
    }

    public static void downloadWithTimestampName(String url, String fileEnd, Callback<UrlParseEntity> callback) {
        // The current time in milliseconds becomes the file name, so two calls in the same
        // millisecond write to the same path.
        String currentTimeStamp = String.valueOf(System.currentTimeMillis());
        downloadFile(url, currentTimeStamp, fileEnd, callback);
    }
}
