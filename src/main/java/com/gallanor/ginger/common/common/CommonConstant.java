/*
 * Shared constants: intent extra keys, small integer codes, cartridge and print media names,
 * region codes, and agreement page addresses built from one base.
 */
package com.gallanor.ginger.common.common;

public class CommonConstant {

    public static final String[] REGIONS = {
            "US",
            "JP",
            "WORLD",
            "ONE",
            "TWO"
    };
    /**
     * Extra key under which CommonBaseActivity and CommonBaseFragment read and forward the
     * StartActivityEntity.
     */
    public static final String START_ACTIVITY_ENTITY_KEY = "start_activity_entity";
    public static final String ID_CARD_TYPE_KEY = "id_card_type";
    public static final String IMAGE_PATH_KEY = "image_path";
    /**
     * The ID card type, index and state groups each use values 0 to 4, plus -1 as the none value
     * where one exists. The values overlap across groups, so a number only has meaning inside its
     * own group.
     */
    public static final int ID_CARD_TYPE_NONE = -1;
    public static final int ID_CARD_TYPE_0 = 0;
    public static final int ID_CARD_TYPE_1 = 1;
    public static final int ID_CARD_TYPE_2 = 2;
    public static final int ID_CARD_TYPE_3 = 3;
    public static final int ID_CARD_TYPE_4 = 4;
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
    public static final int INDEX_4 = 4;
    public static final int CODE_21 = 21;
    public static final int STATE_NONE = -1;
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
    public static final int CODE_101 = 101;
    public static final int INVALID_VALUE = -1;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final String SINGLE_CARTRIDGE_MODE_KEY = "singleCartridgeMode";
    public static final String CARTRIDGE_COLOR = "CyanMagentaYellow";
    public static final String CARTRIDGE_BLACK = "Black";
    /**
     * Media names follow the PWG self-describing form of class, size name and dimensions, ending
     * for example in 4x6in or 210x297mm.
     */
    public static final String MEDIA_4X6 = "na_index-4x6_4x6in";
    public static final String MEDIA_100X150 = "om_small-photo_100x150mm";
    public static final String MEDIA_5X7 = "na_5x7_5x7in";
    public static final String MEDIA_A4 = "iso_a4_210x297mm";
    public static final String INTENT_KEY_SCAN_CONFIG = "intent_key_scan_config";
    public static final String INTENT_KEY_IS_EDUCATION = "intent_key_is_education";
    public static final String INTENT_KEY_EDU_CATEGORY = "intent_key_edu_category";
    public static final String INTENT_KEY_EDU_CONTENT = "intent_key_edu_content";
    /**
     * OPTION_10 is declared between 1 and 2 but its value is 10, so these values are not a
     * contiguous range.
     */
    public static final int OPTION_0 = 0;
    public static final int OPTION_1 = 1;
    public static final int OPTION_10 = 10;
    public static final int OPTION_2 = 2;

    /**
     * Private base for the four agreement pages; each public address appends one file name, giving
     * en and zh versions of the privacy policy and the software license.
     */
    private static final String AGREEMENT_BASE_URL = "https://www.vendor.example/s/h5/agreements/ginger/";
    public static final String PRIVACY_POLICY_EN_URL = AGREEMENT_BASE_URL + "PrivacyPolicy_en.html";
    public static final String PRIVACY_POLICY_ZH_URL = AGREEMENT_BASE_URL + "PrivacyPolicy_zh.html";
    public static final String SOFTWARE_LICENSE_EN_URL = AGREEMENT_BASE_URL + "SoftwearLicense_en.html";
    public static final String SOFTWARE_LICENSE_ZH_URL = AGREEMENT_BASE_URL + "SoftwearLicense_zh.html";
}
