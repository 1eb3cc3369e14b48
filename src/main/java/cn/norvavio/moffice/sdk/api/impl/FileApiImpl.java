/*
 * Implements the file API by routing calls to FileCreator and FileOpener and by tying event
 * listeners to broadcasts. addEventListener stores a listener by event name in the shared
 * EventListenerRegistry and registers one reused EventBroadcastReceiver for the matching action.
 * Each openFile overload ends in the four-argument one, which flags the extras so the opened file
 * sends save or close broadcasts only when a listener for that event is present, so listeners
 * should be added before opening. removeEventListener unregisters the receiver but leaves registry
 * entries in place.
 */
package cn.norvavio.moffice.sdk.api.impl;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import broadcast.EventBroadcastReceiver;

import cn.norvavio.moffice.sdk.api.bean.FileType;
import cn.norvavio.moffice.sdk.api.bean.Result;
import cn.norvavio.moffice.sdk.api.common.EventListener;
import cn.norvavio.moffice.sdk.api.common.FileApi;

import com.xiaojinzi.component.anno.ServiceAnno;

import common.AppInfo;
import common.EventListenerRegistry;

import file.FileCreator;
import file.FileOpener;

import log.Logger2;

import util.MimeTypeUtil;

import java.util.List;

/**
 * WPS相关操作实现类 {@link FileApi}
 *
 */

@ServiceAnno(value = FileApi.class, singleTon = true)
public class FileApiImpl implements FileApi {

    /**
     * Created on the first addEventListener and kept afterwards; one instance serves both actions,
     * so unregistering it stops delivery for both events.
     */
    private EventBroadcastReceiver receiver;

    @Override
    public void addEventListener(Context context, String eventName, EventListener eventListener) {
        EventListenerRegistry.getInstance().listeners.put(eventName, eventListener);
        registerEventReceiver(context, eventName);
    }

    /**
     * 根据文件类型新建WPS文件
     *
     * @param context   上下文
     * @param fileType  文件类型
     * @return 将返回一个包含打开结果状态的Result对象
     */
    @Override
    public Result newFile(Context context, FileType fileType) {
        // The flag passed on as isSaveToDB follows AppInfo.debug, read fresh on every call.
        boolean isSaveToDB = AppInfo.debug;
        String type;
        // Maps the enum to an extension: WPP gives ppt, ET gives xls, WPS gives doc; any other
        // constant throws NullPointerException, and a null fileType throws it from the switch
        // itself.
        switch (fileType) {
            case WPP:
                type = "ppt";
                break;
            case ET:
                type = "xls";
                break;
            case WPS:
                type = "doc";
                break;
            default:
                throw new NullPointerException();
        }
        return FileCreator.newFile(context, type, isSaveToDB);
    }

    @Override
    public Result openFile(Context context, Uri file) {
        Logger2.log("FileApiImpl openFile file=" + file);
        // A fresh empty Bundle gives the later flag-setting step somewhere to write.
        return openFile(context, file, new Bundle());
    }

    @Override
    public Result openFile(Context context, Uri file, Bundle extras) {
        Logger2.log("FileApiImpl openFile file=" + file + " bundle=" + extras);
        String uriString = file.toString();
        String mime = MimeTypeUtil.getMimeType(uriString);
        return openFile(context, file, mime, extras);
    }


    @Override
    public Result openFile(Context context, Uri fileUri, String mimeType, Bundle extras) {
        Logger2.log("FileApiImpl openFile file=" + fileUri + " bundle=" + extras);
        // Must run before FileOpener.openFile so the flags are in the extras the opener receives;
        // with no matching listeners the extras pass through unchanged.
        putBroadcastExtras(extras);
        return FileOpener.openFile(context, fileUri, mimeType, extras);
    }

    @Override
    public Result openFiles(Context context, List<Uri> fileUriList) {
        // Unlike the single-file overloads, this path sets no broadcast flags.
        return FileOpener.openFiles(context, fileUriList);
    }


    @Override
    public void removeEventListener(Context context) {
        unregisterBroadcastReceiver(context);
    }


    private void putBroadcastExtras(Bundle params) {
        // Any exception while reading the registry or writing the bundle, such as null params, is
        // printed and swallowed, so opening goes ahead without flags.
        try {
            if (EventListenerRegistry.getInstance().getListener("DocumentAfterSave") != null) {
                params.putBoolean("SendSaveBroad", true);
            }
            if (EventListenerRegistry.getInstance().getListener("DocumentAfterClose") != null) {
                params.putBoolean("SendCloseBroad", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerEventReceiver(Context context, String eventName) {
        if (this.receiver == null) {
            this.receiver = new EventBroadcastReceiver();
        }

        // Event names other than these two are stored in the registry but register no receiver.
        if ("DocumentAfterSave".equals(eventName)) {
            this.registerBroadcastReceiver(context, this.receiver, "cn.norvavio.moffice.broadcast.AfterSaved");
        }

        if ("DocumentAfterClose".equals(eventName)) {
            this.registerBroadcastReceiver(context, this.receiver, "cn.norvavio.moffice.broadcast.AfterClosed");
        }

    }

    private void registerBroadcastReceiver(Context context, EventBroadcastReceiver broadcast, String action) {
        IntentFilter intentFilter = new IntentFilter(action);
        // Registering on the application context keeps the receiver independent of the Activity or
        // other context passed in.
        context.getApplicationContext().registerReceiver(broadcast, intentFilter);
    }

    private void unregisterBroadcastReceiver(Context context) {
        if (this.receiver != null) {
            try {
                // Only the registration is removed; the field keeps the object, so a later
                // addEventListener registers the same receiver again.
                context.getApplicationContext().unregisterReceiver(this.receiver);
            } catch (IllegalArgumentException e) {
                // The receiver was created but is not currently registered.
                e.printStackTrace();
            }
        }
    }


}
