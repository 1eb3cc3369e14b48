package com.gallanor.orion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.orion.activity.ExamPaperHomeActivity;
import com.alibaba.android.arouter.routes.RouteTables;
import com.mi.print.host.AppProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import cloudapi.CloudApi;
import cloudapi.OrionHandler;

/**
 * Exam-paper restoration: a paper the printer sent comes in as an imported task; a paper made of
 * it is saved; the home screen, opened as the Photo tab does, lists both from the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamPaperHomeTest {
    private CloudApi cloud;

    @Before
    public void start() {
        AppProcess.start();
        RouteTables.join(); // as AppInitUtils.initAll does
        cloud = CloudApi.start();
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void homeListsSavedAndImportedPapers() {
        OrionHandler orion = cloud.handler(OrionHandler.class);
        String taskId = orion.importTask(null, "fw", new byte[]{1, 2, 3}).get("task_id").getAsString();
        AtomicReference<ExamPaperEntity> saved = new AtomicReference<>();
        OrionInterfaceUtils.createNewPaper(2, 7, 1, "Maths unit 3", Collections.singletonList(taskId), new HtCallback<ExamPaperEntity>() {
            @Override
            protected void onResult(ExamPaperEntity paper) {
                saved.set(paper);
            }
        });
        AppProcess.idleUntil(() -> saved.get() != null);
        assertEquals(1, saved.get().getData().size());

        FragmentActivity photoTab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouterUtil.getOrionService().openOrionHome();
        Intent shown = shadowOf(photoTab).getNextStartedActivity();
        assertEquals(ExamPaperHomeActivity.class.getName(), shown.getComponent().getClassName());

        ExamPaperHomeActivity home = Robolectric.buildActivity(ExamPaperHomeActivity.class, shown).setup().get();
        RecyclerView mine = home.findViewById(R.id.exam_paper_home_list);
        RecyclerView imported = home.findViewById(R.id.imported_exam_paper_home_list);
        AppProcess.idleUntil(() -> mine.getAdapter().getItemCount() == 1 && imported.getAdapter().getItemCount() == 1);
        mine.measure(0, 0);
        mine.layout(0, 0, 1000, 2000);
        TextView name = mine.getChildAt(0).findViewById(R.id.tv_exam_paper_name);
        assertEquals("Maths unit 3", name.getText().toString());
        assertEquals(taskId, ((com.gallanor.orion.adapter.ExamPaperImportedAdapter) imported.getAdapter()).getData().get(0).getTaskId());
    }
}
