/*
 * Registers this module's native pieces with React Native: one view manager, a string picker, and
 * fifteen native modules, each built with the same ReactApplicationContext. React Native calls
 * these two methods while setting up its context, so each call creates fresh instances.
 */
package com.gallanor.rn;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.gallanor.rn.rnapi.HIOTIntent;
import com.gallanor.rn.rnapi.HTIOTDevice;
import com.gallanor.rn.rnapi.HTIOTFile;
import com.gallanor.rn.rnapi.HTIOTHost;
import com.gallanor.rn.rnapi.HTIOTPackage;
import com.gallanor.rn.rnapi.HTIOTService;
import com.gallanor.rn.rnapi.HTIOTSpec;
import com.gallanor.rn.rnapi.HTIOTSystem;
import com.gallanor.rn.rnapi.HTRCTApiVersionModule;
import com.gallanor.rn.rnapi.HTRCTImageFactoryModule;
import com.gallanor.rn.rnapi.HTRCTOpenCVModule;
import com.gallanor.rn.rnapi.HTRCTPhotoPickerModule;
import com.gallanor.rn.rnapi.HTRCTScanModule;
import com.gallanor.rn.rnapi.HTStringPickerManager;
import com.gallanor.rn.rnapi.PhotoQualityModule;
import com.gallanor.rn.rnapi.SecryptModule;

import java.util.Arrays;
import java.util.List;

public class BaseReactPackage implements ReactPackage {
    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // The only view manager exposed; Arrays.asList returns a fixed-size list, so callers
        // cannot add to it.
        ViewManager stringPickerManager = new HTStringPickerManager(reactContext);
        return Arrays.asList(new ViewManager[]{stringPickerManager});
    }

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Each call constructs new module instances in this order. A native module reaches
        // JavaScript only if it is listed here.
        return Arrays.asList(new NativeModule[]{
                new HIOTIntent(reactContext),
                new HTIOTFile(reactContext),
                new HTIOTHost(reactContext),
                new HTIOTSystem(reactContext),
                new HTIOTService(reactContext),
                new HTIOTPackage(reactContext),
                new HTIOTDevice(reactContext),
                new HTIOTSpec(reactContext),
                new HTRCTPhotoPickerModule(reactContext),
                new HTRCTScanModule(reactContext),
                new SecryptModule(reactContext),
                new PhotoQualityModule(reactContext),
                new HTRCTApiVersionModule(reactContext),
                new HTRCTOpenCVModule(reactContext),
                new HTRCTImageFactoryModule(reactContext)});
    }
}
