/*
 * Crop screen for the card info stored in the activity intent under positiveInfoKey. Its
 * crop-limit flag goes to the shared model's positiveLimit.
 */
package com.gallanor.idcard.fragment;

import android.content.Intent;

import com.gallanor.idcard.ConstantIdCard;
import com.gallanor.idcard.entity.IdCardInfo;

public class PositiveCropFragment extends CropTransformFragment {
    @Override
    public void postLimit(boolean value) {
        cropViewModel.positiveLimit.postValue(value);
    }

    @Override
    public IdCardInfo loadCardInfo() {
        Intent intent = getActivity().getIntent();
        return intent.getParcelableExtra(ConstantIdCard.positiveInfoKey);
    }
}
