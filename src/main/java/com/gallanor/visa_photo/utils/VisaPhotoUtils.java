package com.gallanor.visa_photo.utils;

import android.graphics.Bitmap;

import com.gallanor.comres.entity.CardType;
import com.gallanor.foundation.image.BitmapUtils;

/**
 * Shapes a photo for its ID or visa size.
 */
public class VisaPhotoUtils {

    private VisaPhotoUtils() {
    }

    /**
     * The photo upright and cut from its centre to the width-to-height ratio of the size, in mm:
     * US 51 x 51, JP 45 x 45, one inch 25 x 35, two inch 35 x 49, other 35 x 45. Null when the file
     * cannot be read.
     */
    public static Bitmap loadVisaPhoto(CardType cardType, String path) {
        Bitmap source = BitmapUtils.decodeFileAutoRotate(path);
        if (source == null) {
            return null;
        }
        float ratio;
        switch (cardType == null ? CardType.VISA_US : cardType) {
            case VISA_ONE_INCH:
                ratio = 25f / 35f;
                break;
            case VISA_TWO_INCH:
                ratio = 35f / 49f;
                break;
            case VISA_OTHER:
                ratio = 35f / 45f;
                break;
            default:
                ratio = 1f;
                break;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (width > height * ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        if (width == source.getWidth() && height == source.getHeight()) {
            return source;
        }
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
    }
}
