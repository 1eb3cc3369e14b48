/*
 * Registers with ARouter a BaPingService whose methods each delegate to BapController. Most go
 * through getInstance(), but updateDisplayTag calls the static setEnabled, so it sets the flag
 * without touching the instance. init is empty.
 */
package com.gallanor.baping

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.BaPingService

@Route(path = "/baping/BaPingService")
class BaPingServiceImpl : BaPingService {
    override fun openBaPing(activity: FragmentActivity?, appArea: String) {
        BapController.getInstance().showBaPing(activity, appArea)
    }

    override fun enable(appArea: String): Boolean {
        return BapController.getInstance().hasAvailable(appArea)
    }

    override fun clear() {
        BapController.getInstance().cleanInvalidEntities()
    }

    override fun resetAllLoadTag() {
        BapController.getInstance().resetLoadState()
    }

    override fun updateDisplayTag(tag: Boolean) {
        BapController.setEnabled(tag)
    }

    /**
     * The list is passed on as it is; an empty list is not filtered out here.
     */
    override fun requestBap(modelList: List<String>) {
        BapController.getInstance().requestWithDefaults(modelList);
    }

    override fun init(context: Context?) {
    }
}
