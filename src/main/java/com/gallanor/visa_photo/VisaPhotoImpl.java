/*
 * Router-registered service that other modules call to open this module's screens. It opens either
 * a preview of one image together with its card type, or the list of saved ID photos. Closing and
 * initialisation do nothing.
 */
package com.gallanor.visa_photo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.service.component.VisaPhotoService;
import com.gallanor.comres.entity.CardType;

@Route(path = "/Visa/VisaPhotoService")
public class VisaPhotoImpl implements VisaPhotoService {
    @Override
    public void openVisaPreview(@NonNull CardType cardType, @NonNull String path) {
        // Both extras travel under string keys that the preview screen must read back with exactly
        // these names, and the card type is passed as a Serializable.
        ARouter.getInstance()
                .build("/Visa/PreviewActivity")
                .withString("KEY_VISA_IMAGE_PATH", path)
                .withSerializable("KEY_VISA_IMAGE_TYPE", cardType)
                .navigation();
    }

    @Override
    public void openMyVisaPhoto() {
        ARouter.getInstance()
                .build("/Visa/MyIdPhotoActivity")
                .navigation();
    }

    @Override
    public void closeVisaPhoto() {
    }

    @Override
    public void init(Context context) {
    }
}
