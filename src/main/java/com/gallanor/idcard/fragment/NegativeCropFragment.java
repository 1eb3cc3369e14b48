/*
 * Crop screen for the card info stored in the activity intent under negativeInfoKey. Its
 * crop-limit flag goes to the shared model's negativeLimit.
 */
package com.gallanor.idcard.fragment;

import android.content.Intent;

import com.gallanor.idcard.ConstantIdCard;
import com.gallanor.idcard.entity.IdCardInfo;

public class NegativeCropFragment extends CropTransformFragment {
    @Override
    public void postLimit(boolean value) {
        cropViewModel.negativeLimit.postValue(value);
    }

    @Override
    public IdCardInfo loadCardInfo() {
        Intent intent = getActivity().getIntent();
        return intent.getParcelableExtra(ConstantIdCard.negativeInfoKey);
    }
}
