package com.gallanor.print_error;

import android.content.Context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.print_error.ui.ErrorMiPrintActivity;
import com.gallanor.print_error.ui.ErrorVideoMiPrintActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A printer error opens its help page; the page's video button opens the help video. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHelpTest {

    @Test
    public void anErrorShowsItsHelpAndItsVideo() {
        RuntimeEnvironment.getApplication().getSharedPreferences("share_preferences_file", Context.MODE_PRIVATE).edit()
                .putBoolean("share_preferences_agree_ht_privacy", true).commit(); // the user agreed at an earlier start
        AppProcess.start();
        AppHost host = new AppHost();
        host.start(FragmentActivity.class);

        RouterUtil.getPrintErrorService().openError(new PrinterStateAlertEntity(2401), DeviceType.LAMBIC, 0);
        host.settle();

        assertTrue(host.top() instanceof ErrorMiPrintActivity);
        TextView title = host.top().findViewById(R.id.error_title);
        assertEquals(host.top().getString(R.string.lambic_error_title_2401), title.getText().toString());
        host.top().findViewById(R.id.error_btn_1).performClick();
        host.settle();
        assertTrue(host.top() instanceof ErrorVideoMiPrintActivity);
    }
}
