package com.gallanor.rn.rnapi;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.views.image.ReactImageManager;
import com.facebook.react.views.image.ReactImageView;

public class HTReactImageManager extends ReactImageManager {
    @Override
    public void setSource(ReactImageView view, @Nullable ReadableArray sources) {
        // With a single source, only a uri that is an absolute file path is rewritten, and the new
        // entry keeps only uri, dropping width and height.
        if (sources != null && sources.size() == 1){
            ReadableArray readableArray = new WritableNativeArray();
            ReadableMap d = sources.getMap(0);
            String uri = d.getString("uri");
            if (!TextUtils.isEmpty(uri) && uri.startsWith("/")) {
                WritableMap source = new WritableNativeMap();
                source.putString("uri", "file://" + uri);
                ((WritableNativeArray) readableArray).pushMap(source);
                super.setSource(view, readableArray);
                return;
            }
        }
        // Zero or several sources. Every entry is rebuilt with uri, width and height, so each must
        // carry width and height. An empty array is passed on empty.
        if (sources != null && sources.size() != 1) {
            ReadableArray newSources = new WritableNativeArray();
            for (int i=0;i<sources.size();++i){
                ReadableMap d = sources.getMap(i);
                String uri = d.getString("uri");
                Double w = d.getDouble("width");
                Double h = d.getDouble("height");
                WritableMap newD = new WritableNativeMap();
                if (!TextUtils.isEmpty(uri) && uri.startsWith("/")) {
                    uri = "file://" + uri;
                }
                newD.putString("uri", uri);
                newD.putDouble("width", w);
                newD.putDouble("height", h);
                ((WritableNativeArray) newSources).pushMap(newD);
            }
            super.setSource(view, newSources);
            return;
        }
        // Reached for null, or for a single source whose uri is empty or not an absolute file path.
        super.setSource(view, sources);
    }
}
