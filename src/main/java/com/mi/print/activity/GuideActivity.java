/*
 * Supplies three fixed guide pages and decides where the guide leads. A logged-in user goes
 * straight to MainActivity. Otherwise the login screen is started with a callback that opens
 * MainActivity once it reports a result.
 */
package com.mi.print.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gallanor.common_config.api.UserCenterApi;
import com.gallanor.mibase.manager.MiAccountManager;
import com.mi.print.MainActivity;
import com.mi.print.R;
import com.mi.print.entity.GuideResEntity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AbstractGuideActivity {

    @Override
    public void clickNextButton(View view) {
        if (MiAccountManager.isLoggedIn()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            UserCenterApi.startLoginActivity(new UserCenterApi.UserModuleCallback() {
                @Override
                public void onResult(Activity activity) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                }
            });
        }
        // Runs on both branches, so the guide is finished whether the user goes to the main screen
        // or to login.
        finish();
    }

    @Override
    public List<GuideResEntity> getGuideList() {
        // A new list is built on each call, and its fixed three entries keep the count stable for
        // the base class's dot and last-page checks.
        List<GuideResEntity> list = new ArrayList<>();
        list.add(new GuideResEntity(R.color.white, R.mipmap.ic_guide_01,
                "4.0\u5168\u65b0\u7248\u672c", "\u4fe1\u606f\u66f4\u805a\u7126\uff0c\u6253\u5370\u66f4\u4fbf\u6377"));
        list.add(new GuideResEntity(R.color.white, R.mipmap.ic_guide_02,
                "\u4f18\u8d28\u6a21\u677f \u6db5\u76d6\u5e7f\u6cdb", "\u6a21\u677f\u5e93\u4e30\u5bcc\u3001\u9971\u6ee1\uff0c\u6ee1\u8db3\u65e5\u5e38\u591a\u79cd\u9700\u6c42"));
        list.add(new GuideResEntity(R.color.white,  R.mipmap.ic_guide_03,
                "\u8bbe\u5907\u4fe1\u606f \u4e00\u5e94\u4ff1\u5168", "\u72b6\u6001\u3001\u8017\u6750\u3001\u6253\u5370\u4efb\u52a1\uff0c\u4fe1\u606f\u5b9e\u65f6\u638c\u63e1"));
        return list;
    }
}
