/*
 * Runs the exam-paper screens under Robolectric, from the study page's bridge. The cloud's Orion
 * handler takes imported tasks, and OrionInterfaceUtils.createNewPaper makes papers of them. The
 * tests then open the home screen through navigateTo and check its two lists, the camera-to-edit
 * path and saving a paper. They also cover the folder screen's grade filter and combining papers
 * after the activity is recreated. dialog() finds a visible AbsCircleDialog by a view id inside
 * it, so a caller names each dialog by one of its views. Each test signs in itself, and stop()
 * stops the cloud it set.
 */
package com.gallanor.orion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.circledialog.AbsCircleDialog;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.learn.StudyPage;
import com.gallanor.mibase.web.MiJavascriptInterface;
import com.gallanor.orion.activity.CombineSortActivity;
import com.gallanor.orion.activity.ExamPaperCameraActivity;
import com.gallanor.orion.activity.ExamPaperEditActivity;
import com.gallanor.orion.activity.ExamPaperHomeActivity;
import com.gallanor.orion.activity.ExamPaperMyFolderActivity;
import com.gallanor.orion.vm.ExamPaperCameraViewModel;
import com.gallanor.orion.vm.ExamPaperEditViewModel;
import com.google.gson.JsonObject;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.AppProcess;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import cloudapi.CloudApi;
import cloudapi.OrionHandler;

/**
 * Exam-paper restoration (job 70): a paper the printer sent comes in as an imported task; a paper
 * made of it is saved; the home screen, opened from the study page, lists both from the cloud, and
 * its camera photographs a new paper's page for the edit screen, which saves it as a paper of the
 * subject and grade chosen by finger.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamPaperHomeTest {
    /**
     * Set by each test from HostState.signedInToCloud(); stop() stops it.
     */
    private CloudApi cloud;

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void homeListsSavedAndImportedPapersAndItsCameraTakesAPage() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        MiJavascriptInterface page = StudyPage.open(host);
        OrionHandler orion = cloud.handler(OrionHandler.class);
        // The handler returns the new task as JSON, and its task_id links the paper made below to
        // this import.
        String taskId = orion.importTask(HostState.USER_ID, "fw", new byte[]{1, 2, 3}).get("task_id").getAsString();
        AtomicReference<ExamPaperEntity> saved = new AtomicReference<>();
        // Made through the app's own network call, so the home screen later loads a paper that
        // really went through it.
        OrionInterfaceUtils.createNewPaper(2, 7, 1, "Maths unit 3", Collections.singletonList(taskId), new HtCallback<ExamPaperEntity>() {
            @Override
            protected void onResult(ExamPaperEntity paper) {
                saved.set(paper);
            }
        });
        // Waits for the callback, so the paper exists in the cloud before the home screen loads.
        AppProcess.idleUntil(() -> saved.get() != null);
        // The paper holds the single imported task it was made of.
        assertEquals(1, saved.get().getData().size());

        page.navigateTo("{\"url\":\"paper/reduction\"}");
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof ExamPaperHomeActivity);
        ExamPaperHomeActivity home = (ExamPaperHomeActivity) host.top();
        RecyclerView mine = home.findViewById(R.id.exam_paper_home_list);
        RecyclerView imported = home.findViewById(R.id.imported_exam_paper_home_list);
        // The imported list's adapter is cast to read its entries, which carry task ids.
        com.gallanor.orion.adapter.ExamPaperImportedAdapter importedPapers = (com.gallanor.orion.adapter.ExamPaperImportedAdapter) imported.getAdapter();
        // Both lists are filled from the cloud after the screen opens, so the wait covers both
        // counts.
        host.settleUntil(() -> mine.getAdapter().getItemCount() == 1 && importedPapers.getData().size() == 1);
        TextView name = mine.getChildAt(0).findViewById(R.id.tv_exam_paper_name);
        assertEquals("Maths unit 3", name.getText().toString());
        // The imported entry is the task from importTask.
        assertEquals(taskId, importedPapers.getData().get(0).getTaskId());

        Finger.tap(home.findViewById(R.id.home_iv));
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof ExamPaperCameraActivity);
        ExamPaperCameraActivity camera = (ExamPaperCameraActivity) host.top();
        StudyPage.shoot(host, R.id.camera_view);
        ExamPaperCameraViewModel shots = new ViewModelProvider(camera).get(ExamPaperCameraViewModel.class);
        // The shot is counted once the camera view model's image paths hold one entry.
        host.settleUntil(() -> shots.imagePaths.getValue().size() == 1);
        Finger.tap(camera.findViewById(R.id.fl_select_image));
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof ExamPaperEditActivity);
        ExamPaperEditActivity edit = (ExamPaperEditActivity) host.top();
        // The edit screen receives the shot through the intent_key_image_list extra.
        assertEquals(1, edit.getIntent().getStringArrayListExtra("intent_key_image_list").size());

        // the page restored, the paper is saved under the subject and grade chosen in the save dialog
        ExamPaperEditViewModel pages = new ViewModelProvider(edit).get(ExamPaperEditViewModel.class);
        // Save is tapped only after the single page has reached state 1.
        host.settleUntil(() -> pages.editEntities.size() == 1 && pages.editEntities.get(0).getState() == 1);
        Finger.tap(edit.findViewById(R.id.layout_save));
        host.settle();
        // The save dialog is found by its subject-and-grade field, which opens the choice dialog.
        AbsCircleDialog save = dialog(edit, R.id.tv_select_subject_grade);
        Finger.tap(save.findView(R.id.tv_select_subject_grade));
        host.settle();
        AbsCircleDialog choice = dialog(edit, R.id.exam_paper_grade_3);
        Finger.tap(choice.findView(R.id.exam_paper_subject_maths));
        View third = choice.findView(R.id.exam_paper_grade_3);
        third.requestRectangleOnScreen(new Rect(0, 0, third.getWidth(), third.getHeight()), true); // as a finger scrolls the list
        host.settle();
        Finger.tap(third);
        Finger.tap(choice.findView(android.R.id.button1));
        host.settle();
        Finger.tap(save.findView(android.R.id.button1));
        // The paper made by createNewPaper is first, so a count of two means the edit screen's
        // save has reached the cloud.
        host.settleUntil(() -> orion.papers().size() == 2);
        JsonObject paper = orion.papers().get(1);
        assertEquals(2, paper.get("folder_id").getAsInt());
        // Grade 3 matches the exam_paper_grade_3 view tapped in the choice dialog.
        assertEquals(3, paper.get("grade").getAsInt());
        assertEquals(1, paper.getAsJsonArray("data").size());
    }

    /** The circle dialog shown over the activity that holds the view with this id. */
    private static AbsCircleDialog dialog(FragmentActivity activity, int viewId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only a visible dialog counts, and the first one in fragment order that holds the
            // view wins.
            if (fragment instanceof AbsCircleDialog && fragment.isVisible() && ((AbsCircleDialog) fragment).findView(viewId) != null) {
                return (AbsCircleDialog) fragment;
            }
        }
        // The id's resource entry name is put in the failure message.
        throw new AssertionError("no dialog with " + activity.getResources().getResourceEntryName(viewId));
    }

    /** The user's papers filtered by grade: the grade picked in the filter's dialog labels the filter. */
    @Test
    public void myPapersFilterByGrade() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        // Opens the study page and goes straight to the exam-paper home screen.
        StudyPage.open(host).navigateTo("{\"url\":\"paper/reduction\"}");
        host.settle();
        // The my-papers title opens the folder screen.
        Finger.tap(host.top().findViewById(R.id.ll_my_papers_title));
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof ExamPaperMyFolderActivity);
        FragmentActivity folder = (FragmentActivity) host.top();
        Finger.tap(folder.findViewById(R.id.exam_paper_grade));
        host.settle();
        AbsCircleDialog grades = dialog(folder, R.id.exam_paper_grade_2);
        // Grade 2 is ticked, then the dialog's first button confirms the choice.
        Finger.tap(grades.findView(R.id.exam_paper_grade_2));
        Finger.tap(grades.findView(android.R.id.button1));
        host.settle();
        // The filter's label now shows the grade 2 string.
        assertEquals(folder.getString(R.string.xh_app_pr_grade_2),
                ((TextView) folder.findViewById(R.id.tv_exam_paper_grade)).getText().toString());
    }

    /**
     * After the phone turns, the papers ticked in the folder screen are combined: the combine screen
     * saves them as one paper and the folder, back on screen, leaves its edit mode. Drawn in the
     * legacy graphics mode, not the class's native one, which aborts this host's JVM (a JNI class
     * lookup) once the home screen lists two papers.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void myPapersCombineAfterTheScreenTurns() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        MiJavascriptInterface page = StudyPage.open(host);
        OrionHandler orion = cloud.handler(OrionHandler.class);
        // Each paper is awaited before the next is made, so both exist before the folder screen
        // loads.
        for (String name : new String[]{"Maths unit 3", "Maths unit 4"}) {
            String taskId = orion.importTask(HostState.USER_ID, "fw", new byte[]{1, 2, 3}).get("task_id").getAsString();
            AtomicReference<ExamPaperEntity> saved = new AtomicReference<>();
            OrionInterfaceUtils.createNewPaper(2, 7, 1, name, Collections.singletonList(taskId), new HtCallback<ExamPaperEntity>() {
                @Override
                protected void onResult(ExamPaperEntity paper) {
                    saved.set(paper);
                }
            });
            AppProcess.idleUntil(() -> saved.get() != null);
        }
        page.navigateTo("{\"url\":\"paper/reduction\"}");
        host.settle();
        Finger.tap(host.top().findViewById(R.id.ll_my_papers_title));
        host.settle();
        host.top().recreate(); // the user turns the phone
        host.settle();
        // After recreation host.top() is the new instance, and the folder is read from it below.
        assertTrue("top: " + host.top(), host.top() instanceof ExamPaperMyFolderActivity);
        FragmentActivity folder = (FragmentActivity) host.top();
        RecyclerView papers = folder.findViewById(R.id.exam_paper_list);
        // Waits for both papers to be listed before edit mode is entered.
        host.settleUntil(() -> ((com.gallanor.orion.adapter.ExamPaperAdapter) papers.getAdapter()).getData().size() == 2);
        Finger.tap(folder.findViewById(R.id.title_bar_next)); // edit
        host.settle();
        Finger.tap(folder.findViewById(R.id.title_bar_next)); // tick all
        host.settle();
        // With both papers ticked, combine opens the combine-and-sort screen.
        Finger.tap(folder.findViewById(R.id.ll_exam_paper_combine));
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof CombineSortActivity);
        FragmentActivity combine = (FragmentActivity) host.top();
        // The title bar's next button asks for saving through the subject-and-grade dialog.
        Finger.tap(combine.findViewById(R.id.title_bar_next));
        host.settle();
        Finger.tap(dialog(combine, R.id.tv_select_subject_grade).findView(android.R.id.button1));
        // Waits until the same folder instance is back in front.
        host.settleUntil(() -> host.top() == folder);
        // Three papers: the two made above and the combined one.
        assertEquals(3, orion.papers().size());
        // Leaving edit mode hides the folder's edit bar.
        assertEquals(View.GONE, folder.findViewById(R.id.include_edit_bar).getVisibility());
    }
}
