/*
 * String constants for the learn package: a prefix prepended to log tags, and three path strings.
 */
package com.gallanor.learn;

public class ConstantLearn {
    public static final String LOG_TAG_PREFIX = "<learn> ";
    public static final String ORION_MI_HOME_PATH = "/orion/mi-home";

    public static final String INDEX_PATH = "/index";
    public static final String ORION_RESOURCE_PATH = "/orion/resource";

}
