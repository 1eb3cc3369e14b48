/*
 * Gathers print and scan job constants in one class with no behaviour. Result codes are ints: 0
 * means success and failures are negative, grouped by range (-10001 to -10005 general, -20001 to
 * -20003 job, -21001 and -21002 printer). The parameter keys are strings, and the int values they
 * take are grouped after them. Keys and value groups pair up by name, for example
 * PRINT_JOB_PARAMS_MEDIA_SIZE with the PARAMS_MEDIA_SIZE_ group. Many groups reuse the same small
 * numbers, so a value has meaning only next to its key.
 */
package com.gallanor.comres.constants;

/**
 * Print job constants
 */
public class ConstantPrint {


    /** type : success */
    public static final int ERROR_CODE_OK = 0;
    /** type : invalid params error */
    public static final int ERROR_CODE_INVALID_ARGUMENTS = -10001;
    /** type : action not supported error */
    public static final int ERROR_CODE_ACTION_NOT_SUPPORTED = -10002;
    /** type : argument not supported error */
    public static final int ERROR_CODE_ARGUMENT_NOT_SUPPORTED = -10003;
    /** type : out of memory */
    public static final int ERROR_CODE_OUT_OF_MEMORY = -10004;
    /** type : internal error */
    public static final int ERROR_CODE_INTERNAL_ERROR = -10005;
    /** type : job queue full */
    public static final int ERROR_CODE_JOB_QUEUE_FULL = -20001;
    /** type : job id not exist */
    public static final int ERROR_CODE_JOB_ID_NOT_EXIST = -20002;
    /** type : job cancel failed */
    public static final int ERROR_CODE_JOB_CANCEL_FAILED = -20003;
    /** type : printer resume failed */
    public static final int ERROR_CODE_PRINTER_RESUME_FAILED = -21001;
    /** type : printer busy */
    public static final int ERROR_CODE_BUSY = -21002;

    /**
     * Parameter keys are lowercase hyphenated strings, and most of them have a matching PARAMS_
     * value group further down.
     */
    public static final String PRINT_JOB_PARAMS_JOB_URL = "job-url";
    //The key of print quality
    public static final String PRINT_JOB_PARAMS_PRINT_QUALITY = "print-quality";
    public static final String PRINT_JOB_PARAMS_DOCUMENT_NAME = "document-name";
    public static final String PRINT_JOB_PARAMS_PRINT_COLOR_MODE = "print-color-mode";
    public static final String PRINT_JOB_PARAMS_JOB_TYPE = "job-type";
    /**
     * Takes PARAMS_ORDER_NORMAL (0) or PARAMS_ORDER_REVERSE (1) from the Order group below.
     */
    public static final String PRINT_JOB_PARAMS_ORDER = "order";

    /**
     * Each N-up value equals the number of pages placed on one sheet: NORMAL is 1, then 2 and 4,
     * and no value 3 is defined.
     */
    public static final int PARAMS_COPY_NUP_NORMAL = 1;
    public static final int PARAMS_COPY_NUP_2 = 2;
    public static final int PARAMS_COPY_NUP_4 = 4;

    /**
     * -1 is the automatic setting for both orientation and rotation. It lies outside the degree
     * values 0 and 90, so it cannot be read as a real angle.
     */
    public static final int PARAMS_ORIENTATION_AUTO = -1;
    public static final int PARAMS_ROTATION_AUTO = -1;

    /**
     * Orientation and rotation use the same values in degrees, portrait 0 and landscape 90, so the
     * two groups are numerically the same.
     */
    public static final int PARAMS_ORIENTATION_PORTRAIT = 0;
    public static final int PARAMS_ROTATION_PORTRAIT = 0;
    public static final int PARAMS_ORIENTATION_LANDSPACE = 90;
    public static final int PARAMS_ROTATION_LANDSPACE = 90;

    public static final int PARAMS_COPY_TYPE_NORMAL = 1;
    public static final int PARAMS_COPY_TYPE_MULTI = 2;

    /**
     * Copy densities rise with strength: 20, 50, 90. The print densities below use 20, 50 and 80,
     * so their top steps differ by 10.
     */
    public static final int PARAMS_COPY_DENSITY_THIN = 20;
    public static final int PARAMS_COPY_DENSITY_NORMAL = 50;
    public static final int PARAMS_COPY_DENSITY_STRONG = 90;

    /**
     * Scan save formats start at 0 (PDF 0, JPG 1) and do not follow the PARAMS_DOCUMENT_FORMAT_
     * numbering (PDF 1, JPEG 9), so the two sets must not be mixed.
     */
    public static final int SCAN_SAVE_FILE_FORMAT_PDF = 0;
    public static final int SCAN_SAVE_FILE_FORMAT_JPG = 1;

    /**
     * Save quality goes down as the value goes up: 0 keeps actual quality, 1 is middle and 2 is
     * low.
     */
    public static final int SCAN_SAVE_FILE_QUALITY_ACTURE = 0;
    public static final int SCAN_SAVE_FILE_QUALITY_MIDDLE = 1;
    public static final int SCAN_SAVE_FILE_QUALITY_LOW = 2;

    /**
     * Print density uses the same 20 and 50 steps as copy density but tops out at 80 rather than
     * 90.
     */
    public static final int PARAMS_PRINT_DENSITY_LOW = 20;
    public static final int PARAMS_PRINT_DENSITY_MEDIUM = 50;
    public static final int PARAMS_PRINT_DENSITY_HIGH = 80;

    /** Job types */
    public static final int PARAMS_JOB_TYPE_NORMAL_SCAN_JOB = 70;
    /**
     * Scan job types sit at 70 and 71, apart from the print job types, which together use each
     * value from 0 to 24 exactly once. OTA, Bluetooth firmware and test jobs take 100, 300 and
     * 400. A new type needs an unused value to stay distinguishable.
     */
    public static final int PARAMS_JOB_TYPE_ID_CARDING_SCAN_JOB = 71;
    /**
     * This is a parameter key, not a job type, although it is declared among them; the Channel
     * group further down holds its value.
     */
    public static final String PRINT_JOB_PARAMS_CHANNEL = "channel";

    public static final int PARAMS_JOB_TYPE_PHOTO_PRINT_JOB = 0;

    public static final int PARAMS_JOB_TYPE_JIGSAW_JOB = 11;
    public static final int PARAMS_JOB_TYPE_HEADSHOT_JOB = 13;
    public static final int PARAMS_JOB_TYPE_LABEL_JOB = 14;
    public static final int PARAMS_JOB_TYPE_AR_PHOTO_JOB = 9;

    public static final int PARAMS_JOB_TYPE_WECHAT_CHAT_DOCUMENT_JOB = 19;
    public static final int PARAMS_JOB_TYPE_WECHAT_CHAT_PHOTO_JOB = 6;
    public static final int PARAMS_JOB_TYPE_CARD_JOB = 15;
    public static final int PARAMS_JOB_TYPE_WECHAT_PHONE_ALBUM_JOB = 5;
    public static final int PARAMS_JOB_TYPE_WECHAT_PUB_SHOW_JOB = 7;
    public static final int PARAMS_JOB_TYPE_WECHAT_PUB_ALBUM_JOB = 8;

    public static final int PARAMS_JOB_TYPE_RED_ENVELOPES_JOB = 24;
    public static final int PARAMS_JOB_TYPE_PHONOGRAPH_JOB = 10;
    public static final int PARAMS_JOB_TYPE_SHOOT_AND_DUPLICATE_JOB = 17;
    public static final int PARAMS_JOB_TYPE_SHOOT_AND_SCAN = 18;

    public static final int PARAMS_JOB_TYPE_CALIBRATION_JOB = 22;
    public static final int PARAMS_JOB_TYPE_GREETING_JOB = 16;
    public static final int PARAMS_JOB_TYPE_SPLIT_JOB = 12;
    public static final int PARAMS_JOB_TYPE_WECHAT_INVOICE_JOB = 20;

    public static final int PARAMS_JOB_TYPE_DOCUMENT_PRINT_JOB = 3;
    public static final int PARAMS_JOB_TYPE_ID_CARDING_PRINT_JOB = 1;
    public static final int PARAMS_JOB_TYPE_ID_PHOTO_PRINT_JOB = 2;

    public static final int PARAMS_JOB_TYPE_SERVICE_JOB = 4;

    /**
     * Maintenance job types use widely spaced values, well clear of the 0 to 24 and 70 to 71
     * ranges.
     */
    public static final int PARAMS_JOB_TYPE_OTA_JOB = 100;
    public static final int PARAMS_JOB_TYPE_OTA_BT_FW_JOB = 300;
    public static final int PARAMS_JOB_TYPE_TEST_JOB = 400;


    public static final int PARAMS_JOB_TYPE_WECHAT_OFFICIAL_JOB = 23;
    public static final int PARAMS_JOB_TYPE_EDUCATION_JOB = 21;

    /**
     * Of the keys that follow, page-ranges, hash-value, copies, file-size and user-account have no
     * PARAMS_ value group in this class. Each of the others has one.
     */
    public static final String PRINT_JOB_PARAMS_LINKAGE_TYPE = "linkage-type";
    public static final String PRINT_JOB_PARAMS_MEDIA_SIZE = "media-size";
    public static final String PRINT_JOB_PARAMS_MEDIA_TYPE = "media-type";
    public static final String PRINT_JOB_PARAMS_COLLATE = "collate";
    /**
     * Names the algorithm for hash-value: SHA-1 is 1 and MD5 is 2.
     */
    public static final String PRINT_JOB_PARAMS_HASH_METHOD = "hash-method";
    public static final String PRINT_JOB_PARAMS_SCALE = "scale";
    public static final String PRINT_JOB_PARAMS_ROTATION = "rotation";
    public static final String PRINT_JOB_PARAMS_ORIENTATION = "orientation";
    public static final String PRINT_JOB_PARAMS_DOCUMENT_FORMAT = "document-format";
    public static final String PRINT_JOB_PARAMS_PAGE_RANGES = "page-ranges";
    public static final String PRINT_JOB_PARAMS_FIDELITY = "fidelity";
    public static final String PRINT_JOB_PARAMS_HASH_VALUE = "hash-value";
    public static final String PRINT_JOB_PARAMS_COPIES = "copies";
    public static final String PRINT_JOB_PARAMS_FILE_SIZE = "file-size";
    /**
     * Takes PARAMS_FULLBLEED_FALSE (0) or PARAMS_FULLBLEED_TRUE (1).
     */
    public static final String PRINT_JOB_PARAMS_FULLBLEED = "fullbleed";

    public static final String PRINT_JOB_PARAMS_USER_ACCOUNT = "user-account";

    /** Document format value :*/
    //PDF
    public static final int PARAMS_DOCUMENT_FORMAT_PDF = 1;
    //DOC
    public static final int PARAMS_DOCUMENT_FORMAT_DOC = 2;
    //DOCX
    public static final int PARAMS_DOCUMENT_FORMAT_DOCX = 3;
    //XLS
    public static final int PARAMS_DOCUMENT_FORMAT_XLS = 4;
    //XLSX
    public static final int PARAMS_DOCUMENT_FORMAT_XLSX = 5;
    //PPT
    public static final int PARAMS_DOCUMENT_FORMAT_PPT = 6;
    //PPTX
    public static final int PARAMS_DOCUMENT_FORMAT_PPTX = 7;
    //URF
    public static final int PARAMS_DOCUMENT_FORMAT_URF = 8;
    //JPEG
    public static final int PARAMS_DOCUMENT_FORMAT_JPEG = 9;
    //PNG
    public static final int PARAMS_DOCUMENT_FORMAT_PNG = 10;
    //BMP
    public static final int PARAMS_DOCUMENT_FORMAT_BMP = 11;

    /** MediaSize value; widths and heights in mm */
    public static final int PARAMS_MEDIA_SIZE_A4 = 1007;
    /**
     * Media size codes identify a paper size and are separate from the _WIDTH and _HEIGHT
     * constants, which give millimetres. For example, A4 is code 1007 and measures 210 by 297 mm.
     */
    public static final int PARAMS_MEDIA_SIZE_A5 = 1005;
    public static final int PARAMS_MEDIA_SIZE_A6 = 1004;
    /**
     * JIS B5 (3005) and B5 (1040) are distinct codes, so the two B5 sizes cannot be swapped; only
     * JIS B5 has millimetre dimensions here, 182 by 257.
     */
    public static final int PARAMS_MEDIA_SIZE_JIS_B5 = 3005;
    public static final int PARAMS_MEDIA_SIZE_JIS_B6 = 3004;

    public static final int PARAMS_MEDIA_SIZE_B5 = 1040;
    public static final int PARAMS_MEDIA_SIZE_B6 = 1038;

    public static final int PARAMS_MEDIA_SIZE_LETTER = 2021;
    public static final int PARAMS_MEDIA_SIZE_6_inch = 2004;
    public static final int PARAMS_MEDIA_SIZE_7_inch = 2009;
    /**
     * Inch sizes are rounded to whole millimetres. The 6 inch height is 6 × 25.4 = 152.4, giving
     * 152, and its width is 4 inches (101.6), giving 102. The 7 inch size is 127 by 178 mm, which
     * is 5 by 7 inches.
     */
    public static final int PARAMS_MEDIA_SIZE_6_INCH_WIDTH = 102;
    public static final int PARAMS_MEDIA_SIZE_6_INCH_HEIGHT = 152;
    public static final int PARAMS_MEDIA_SIZE_7_INCH_WIDTH = 127;
    public static final int PARAMS_MEDIA_SIZE_7_INCH_HEIGHT = 178;
    public static final int PARAMS_MEDIA_SIZE_A4_WIDTH = 210;
    public static final int PARAMS_MEDIA_SIZE_A4_HEIGHT = 297;
    /**
     * A5 is A4 halved: its height equals A4's width of 210, and its width of 148 is about half of
     * A4's 297 height.
     */
    public static final int PARAMS_MEDIA_SIZE_A5_WIDTH = 148;
    public static final int PARAMS_MEDIA_SIZE_A5_HEIGHT = 210;
    public static final int PARAMS_MEDIA_SIZE_JIS_B5_WIDTH = 182;
    public static final int PARAMS_MEDIA_SIZE_JIS_B5_HEIGHT = 257;
    /** LinkageType value */
    //Server
    public static final int PARAMS_LINKAGE_TYPE_SERVER = 1;
    //Local
    public static final int PARAMS_LINKAGE_TYPE_LOCAL = 2000;

    /** FullBleed value */
    //Non-full-bleed
    public static final int PARAMS_FULLBLEED_FALSE = 0;
    //Full-bleed
    public static final int PARAMS_FULLBLEED_TRUE = 1;

    /**
     * MediaType value
     */
    public static final int PARAMS_MEDIA_TYPE_NORMAL = 1000;
    /**
     * Media types group by thousands: normal, thin, thick and recyclable fall from 1000 to 1300,
     * and photo, white and hot paper are 2000 and above.
     */
    public static final int PARAMS_MEDIA_TYPE_PHOTO = 2000;
    public static final int PARAMS_MEDIA_TYPE_WHITE = 2100;
    //Thin mode
    public static final int PARAMS_MEDIA_TYPE_THIN = 1100;

    //Thick mode
    public static final int PARAMS_MEDIA_TYPE_THICK = 1101;
    /**
     * HOT_PAPER shares 2100 with WHITE, so a value of 2100 cannot tell them apart, and the two
     * constants cannot both be case labels in one switch.
     */
    public static final int PARAMS_MEDIA_TYPE_HOT_PAPER = 2100;
    public static final int PARAMS_MEDIA_TYPE_RECYCLABLE = 1300;


    /***
     * CollateMode
     */
   public static final int PARAMS_COLLATE_ONE_BY_ONE = 0;
    //Page-by-page
    public static final int PARAMS_COLLATE_PAGE_TO_PAGE = 1;

    /**
     * Scan type
     */
    public static final int PARAMS_SCAN_COLOR_MODE_BLACK_AND_WHITE_1 = 1;
    /**
     * The names give bits per pixel (1, 8, 24), but the values are 1, 2 and 3 in that order. The
     * value is therefore an index, not the bit depth.
     */
    public static final int PARAMS_SCAN_COLOR_MODE_GRAYSCAL_8 = 2;
    public static final int PARAMS_SCAN_COLOR_MODE_RGB_24 = 3;

    /**
     * Channel
     */
    public static final int PARAMS_CHANNEL_GINGER_ANDROID = 21008;
    /**
     * HashMethod
     */
    //SHA-1
    public static final int PARAMS_HASH_METHOD_SHA_1 = 1;
    //MD5
    public static final int PARAMS_HASH_METHOD_MD5 = 2;
    /**
     * Scale
     */
    //Automatic
    public static final int PARAMS_SCALE_AUTO = 0;
    //Fit page
    public static final int PARAMS_SCALE_FIT = 1;
    //Fill page
    public static final int PARAMS_SCALE_FILL = 2;
    //Actual size
    public static final int PARAMS_SCALE_ACTUAL = 3;

    /**
     * Fidelity
     */
    public static final int PARAMS_FIDELITY = 0;
    /**
     * Fidelity is 0 and non-fidelity is 1, the reverse of the fullbleed values, where 1 means on.
     */
    public static final int PARAMS_NON_FIDELITY = 1;
    /**
     *Printer color mode
     */
    //Automatic
    public static final int PARAMS_PRINT_COLOR_MODE_AUTO = 1;
    //Black and White
    public static final int PARAMS_PRINT_COLOR_MODE_BI_LEVEL = 2;
    //Color
    public static final int PARAMS_PRINT_COLOR_MODE_COLOR = 3;
    //highLight
    public static final int PARAMS_PRINT_COLOR_MODE_HIGHLIGHT = 4;
    //monochrome
    public static final int PARAMS_PRINT_COLOR_MODE_MONOCHROME = 5;

    //processBiLevel
    public static final int PARAMS_PRINT_COLOR_MODE_PROCESS_BI_LEVEL = 6;
    //processMonochrome
    public static final int PARAMS_PRINT_COLOR_MODE_PROECSS_MONOCHROME = 7;


    /**
     * Order
     */
    //Natural numbering
    public static final int PARAMS_ORDER_NORMAL = 0;
    //Reverse order
    public static final int PARAMS_ORDER_REVERSE = 1;

    /**
     * print-quality ：
     */
    public static final int PARAMS_PRINT_QUALITY_DRAFT = 3;
    /**
     * Quality values run 3, 4, 5 from draft to high, and no value below 3 is defined.
     */
    public static final int PARAMS_PRINT_QUALITY_NORMAL = 4;
    public static final int PARAMS_PRINT_QUALITY_HIGH = 5;

    /**
     * Feed edge
     */
   //Long-edge feed
    public static final int  PARAMS_FEED_EDGE_LONG_EDGE_FEED= 1;
    //Short-edge feed
    public static final int PARAMS_FEED_EDGE_SHORT_EDGE_FEED = 0;

}
