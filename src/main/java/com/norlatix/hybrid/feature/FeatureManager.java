/*
 * Eager singleton that maps a bridge feature name to the fully qualified name of the class
 * implementing it; looking up an unknown name returns null.
 */
package com.norlatix.hybrid.feature;

import java.util.HashMap;

public class FeatureManager {
    private static final FeatureManager INSTANCE = new FeatureManager();
    /**
     * Declared before the static block so the map exists when the block fills it; ImageSelector is
     * reachable both by its own class name and by "ImageSelector".
     */
    private static final HashMap<String, String> FEATURE_CLASSES = new HashMap<>();

    private FeatureManager() {
    }

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    static {
        String imageSelectorName = ImageSelector.class.getName();
        FEATURE_CLASSES.put(imageSelectorName, imageSelectorName);
        FEATURE_CLASSES.put("Data", Data.class.getName());
        FEATURE_CLASSES.put("ImageSelector", ImageSelector.class.getName());
        FEATURE_CLASSES.put("Navigator", Navigator.class.getName());
        FEATURE_CLASSES.put("WebView", WebView.class.getName());
        FEATURE_CLASSES.put("ImmersionMenu", ImmersionMenu.class.getName());
        FEATURE_CLASSES.put("UI", UI.class.getName());
    }

    public String getFeatureClassName(String featureName) {
        return FEATURE_CLASSES.get(featureName);
    }
}
