package com.norlatix.sdk.common.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * What a BaseFragment hands on to its presenter.
 */
public interface IPresenter {
    /** Result of a fragment started for result. */
    void handleResult(int requestCode, int resultCode, Bundle data);

    /** Result of an activity started for result. */
    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
