/*
 * Runs a multi-original copy on a bound cloud printer through IotInterface and checks that both
 * platen images end up in one job. The test starts the copy and polls the job's attributes until
 * the printer reports that it is waiting for the user to continue. It then places the second
 * original and asks for the copy result, which continues the job. Each async call writes into its
 * own list through one callback adapter, and AppProcess.idleUntil runs the app until that list
 * fills.
 */
package com.gallanor.iotinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.constants.ConstantPrint;
import com.gallanor.comres.iot.params.CopyParamsEntity;
import com.gallanor.comres.iot.printer.JobInfo;
import com.gallanor.comres.iot.result.CopyJobResultEntity;
import com.gallanor.comres.type.AppType;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.scanres.ScanApp;
import com.lanvirel.api.SpecPrinter;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.mi.print.host.AppProcess;
import com.mi.print.host.CloudPrinters;
import com.mi.print.host.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Copy job (job 62) on a cloud printer through IotInterface: a two-original copy is started, the
 * printer waits for the second original, and the app's continue has it copied.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CopyJobTest {

    /**
     * Adapts any IotCallback to append to the given list: the result object on success, or a
     * "failed code message" string on failure, so callers tell the two apart with instanceof.
     */
    private static <T> IotCallback<T> into(List<Object> results) {
        return new IotCallback<T>() {
            @Override
            public void onSuccess(T result) {
                results.add(result);
            }

            @Override
            public void onFailure(int code, String message) {
                results.add("failed " + code + " " + message);
            }
        };
    }

    @Test
    public void multiCopyWaitsForTheNextOriginalAndContinues() throws Exception {
        HostState.signedInToCloud();
        AbstractDevice device = CloudPrinters.bind("rosemary-5", DeviceType.ROSEMARY.getModel());
        SpecPrinter printer = CloudPrinters.printer(device);
        ModuleConfig.setAppType(AppType.XiaoMi);
        ModuleConfig.setCurrentDevice(new MiDeviceEntity(device));
        byte[] front = ScanApp.cardPhoto(850, 540, Color.RED);
        byte[] back = ScanApp.cardPhoto(850, 540, Color.BLUE);
        printer.placeOnPlaten(front);

        CopyParamsEntity params = new CopyParamsEntity(HostState.USER_ID);
        // Two copies, checked at the end against the job's stored "copies" argument.
        params.setCopies(2);
        params.setCopyType(ConstantPrint.PARAMS_COPY_TYPE_MULTI);
        List<Object> started = new ArrayList<>();
        IotInterface.startCopy(params, into(started));
        AppProcess.idleUntil(() -> !started.isEmpty());
        int jobId = ((CopyJobResultEntity) started.get(0)).getJobid();

        List<Object> info = new ArrayList<>();
        // The outer poll asks again each round. The list is cleared first so that an answer or
        // failure string from an earlier round is not read, and the inner idle waits for this
        // round's answer before the sub-state is checked.
        AppProcess.idleUntil(() -> {
            info.clear();
            IotInterface.getJobAttributes(jobId, into(info));
            AppProcess.idleUntil(() -> !info.isEmpty());
            return info.get(0) instanceof JobInfo
                    && ((JobInfo) info.get(0)).getJobSubState() == JobInfo.JOB_SUB_STATE_WAIT_USER_TO_CONTINUE_COPY;
        });
        assertEquals(JobInfo.JOB_STATE_PENDING, ((JobInfo) info.get(0)).getJobState());

        // The back must be on the platen before continuing, because the job stores originals in
        // order: the front at index 0 and the back at index 1.
        printer.placeOnPlaten(back);
        List<Object> continued = new ArrayList<>();
        IotInterface.getCopyJobResult(into(continued));
        // Both conditions are awaited, since the continue callback alone does not show that the
        // printer's own job reached completed.
        AppProcess.idleUntil(() -> !continued.isEmpty() && printer.getJobs().get(0).state == JobInfo.JOB_STATE_COMPLETED);

        assertEquals(jobId, ((CopyJobResultEntity) continued.get(0)).getJobid());
        SpecPrinter.Job job = printer.getJobs().get(0);
        assertEquals(JobInfo.JOB_STATE_COMPLETED, job.state);
        assertEquals(2, ((Number) job.args.get("copies")).intValue());
        assertEquals(2, job.originals.size());
        assertArrayEquals(front, job.originals.get(0));
        assertArrayEquals(back, job.originals.get(1));
    }
}
