/*
 * Builds CropConfig objects for ID-card cropping and for free photo cropping. It maps an integer
 * card type, 0 to 4, to a title, overlay image, name and pixel size. buildIdCardCropConfig feeds
 * one card type to every lookup so the parts of its config agree. Unsupported types give null
 * texts and a null name, with the 1200x1800 default size. Both builders take their temporary and
 * image folders from ExternalPathManager and use a 2480x3508 output size.
 */
package com.gallanor.ginger.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.gallanor.foundation.utils.StringUtils;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.activity.IDPhoto.VISAIntroductionActivity;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.ucrop.CropConfig;

public class CropPhotoUtils {
    /**
     * The array is indexed by card type, so its order must match the switch cases below: 0 is US
     * and 4 is TWO.
     */
    public static final String[] ID_CARD_TYPES = new String[]{"US", "JP", "WORLD", "ONE", "TWO"};
    private static final String LOG_TAG = "IdCardUtils";

    public static CropConfig buildIdCardCropConfig(Context ctx, String imagePath, int cardType, Class distClazz, Bundle options) {
        Bundle extras = new Bundle();
        // The card type is stored in the extras under id_card_type, so it can be read back from
        // the built config.
        extras.putInt("id_card_type", cardType);

        // Element 0 becomes the max width and element 1 the max height; type 2 gives 420x540.
        int[] pixaConstraints = getIdCardPixelSize(cardType);

        CropConfig.IdCardCropBuilder idCardBuilder = new CropConfig.IdCardCropBuilder();
        idCardBuilder.setTitle(getIdCardTitle(ctx, cardType))
                .setOutputFolder(getIdCardLinkText(ctx, cardType))
                .setOutputFileName(getIdCardTypeName(cardType))
                .setOverlayRes(getIdCardModelImage(cardType))
                .setPreviewClass(VISAIntroductionActivity.class)
                .setImagePath(imagePath)
                .setExtras(extras)
                .setTempFolder(ExternalPathManager.getInstance().getTmpDir())
                .setImageCacheFolder(ExternalPathManager.getInstance().getImageDirPath())
                .setWidth(2480)
                .setHeight(3508)
                .setResultClass(distClazz)
                .setOptions(options)
                .setMaxWidth(pixaConstraints[0])
                .setMaxHeight(pixaConstraints[1]);
        return idCardBuilder.build();
    }

    public static CropConfig buildPhotoCropConfig(Context context, String imagePath, int aspectRatio, Class distClazz, Bundle options) {

        // Unlike the ID-card config, this one sets no size limits, overlay or extras, and passes
        // the aspect ratio value through as given.
        CropConfig.PhotoCropBuilder photoCropBuilder = new CropConfig.PhotoCropBuilder();
        photoCropBuilder.setTitle(StringUtils.getString(context, R.string.opt_effect_title))
                .setImagePath(imagePath)
                .setTempFolder(ExternalPathManager.getInstance().getTmpDir())
                .setImageCacheFolder(ExternalPathManager.getInstance().getImageDirPath())
                .setWidth(2480)
                .setHeight(3508)
                .setAspectRatio(aspectRatio)
                .setResultClass(distClazz)
                .setOptions(options)
                .setShowGrid(false);
        return photoCropBuilder.build();

    }

    /**
     * 根据证件照类型获得标题栏文字
     */
    public static String getIdCardTitle(Context context, int cardType) {
        // Types outside 0 to 4 return null, which getIdCardLinkText uses to detect unsupported
        // types.
        switch (cardType) {
            case 0:
                return StringUtils.getString(context, R.string.id_navi_us_title);
            case 1:
                return StringUtils.getString(context, R.string.id_navi_jp_title);
            case 2:
                return StringUtils.getString(context, R.string.id_navi_rest_title);
            case 3:
                return StringUtils.getString(context, R.string.id_navi_1inch_title);
            case 4:
                return StringUtils.getString(context, R.string.id_navi_2inch_title);
        }
        return null;
    }

    /**
     * 根据证件照类型 选择相应底板图片
     */
    public static int getIdCardModelImage(int cardType) {
        // Types 0 and 1 share an overlay, while 3, 4 and any unknown type fall to the default.
        switch (cardType) {
            case 0:
            case 1:
                return R.mipmap.model_usa;
            case 2:
                return R.mipmap.model_other;
            default:
                return R.mipmap.idcard_model;
        }
    }

    /**
     * 根据证件照类型获取证件照规范链接文字
     */
    public static String getIdCardLinkText(Context context, int cardType) {
        String title = getIdCardTitle(context, cardType);
        if (title == null) {
            Log.e(LOG_TAG, String.format("getIdCardLinkText: idCardType = %d is not support", cardType));
            return null;
        }
        // The link text is the type's title followed by the requirement_title string.
        return title + StringUtils.getString(context, R.string.requirement_title);
    }

    /**
     * 根据证件照类型获取证件照名称
     */
    public static String getIdCardTypeName(int cardType) {
        // Out-of-range types give null rather than throwing.
        return cardType < 0 || cardType >= ID_CARD_TYPES.length ? null : ID_CARD_TYPES[cardType];
    }

    /**
     * 根据证件照类型获取证件照尺寸
     */
    public static int[] getIdCardPixelSize(int cardType) {
        // These are the same sizes BitmapUtils.isImageBelowTypeSize checks and getPixaErrorText
        // shows; the 1200x1800 default matches isImageTooSmall.
        switch (cardType) {
            case 0:
                return new int[]{612, 612};
            case 1:
                return new int[]{540, 540};
            case 2:
                return new int[]{420, 540};
            case 3:
                return new int[]{300, 420};
            case 4:
                return new int[]{420, 588};
            default:
                return new int[]{1200, 1800};
        }
    }

}
