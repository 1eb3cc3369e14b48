/*
 * Lets the user reorder a set of papers and save them as one combined paper on the server. The
 * list arrives as a parcelable extra and is shown in a RecyclerView whose rows can be dragged
 * through an ItemTouchHelper. When the save button is pressed, the list is read again in its
 * current order. The first entry decides the request: if it is an exam paper, the papers' ids go
 * to mergePaper, otherwise their task ids go to createNewPaper, in both cases after the user fills
 * in a rename dialog with subject, grade, semester and name. On success the screen posts a sticky
 * refresh event, shows a toast, sets RESULT_OK and closes; on failure it only shows a toast and
 * stays open. A dismissable tip banner remembers its closed state in shared preferences.
 */
package com.gallanor.orion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common_config.entity.ExamPaperGrade;
import com.gallanor.common_config.entity.ExamPaperSemester;
import com.gallanor.common_config.entity.ExamPaperSubject;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.adapter.CombineSortAdapter;
import com.gallanor.orion.adapter.SortItemTouchCallback;
import com.gallanor.orion.databinding.OriActivityCombineSortBinding;
import com.gallanor.orion.utils.ExamPaperUtils;
import com.gallanor.orion.utils.PaperDialogUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public class CombineSortActivity extends BaseActivity {
    private static final String TAG = "CombineSortActivity";
    private OriActivityCombineSortBinding binding;

    private ArrayList<ExamPaperEntity> paperList;
    private RecyclerView recyclerView;
    private CombineSortAdapter adapter;
    private SharedPreferencesHelper prefsHelper;
    /**
     * Held so the dialog callback can dismiss the dialog it came from; it is replaced each time
     * the save button is tapped.
     */
    private DialogFragment paperDialog;

    public static Intent createIntent(Context context, ArrayList<ExamPaperEntity> paperList) {
        Intent intent = new Intent(context, CombineSortActivity.class);
        intent.putParcelableArrayListExtra("paperList", paperList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = OriActivityCombineSortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Preferences file that stores whether the tip banner has been closed.
        prefsHelper = new SharedPreferencesHelper("share_preferences_file");

        readPaperList();

        initTitleBar();

        initView();
    }

    private void readPaperList() {
        // Expects a non-empty list, because the save handler reads element 0.
        paperList = getIntent().getParcelableArrayListExtra("paperList");
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(R.string.xh_app_pr_merge_sort);

        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onBackClick);
        binding.commonTitleBar.titleBarNext.setVisibility(View.VISIBLE);
        binding.commonTitleBar.titleBarNext.setOnClickListener(new DelayedClickListener(v -> {
            String title = getString(R.string.xh_app_pr_save_paper);
            // Only the first paper is checked, so the whole selection is treated as that paper's
            // kind; with an empty list get(0) throws IndexOutOfBoundsException.
            if (paperList.get(0).isExamPaper()) {
                paperDialog = PaperDialogUtils.showRenameDialog(this, title, paperList.get(0), new Function4<ExamPaperSubject, ExamPaperGrade,
                        ExamPaperSemester, String, Unit>() {
                    @Override
                    public Unit invoke(ExamPaperSubject examPaperSubject, ExamPaperGrade grade, ExamPaperSemester semester, String paperName) {
                        // Dismissed first so the dialog is gone before the network request starts.
                        paperDialog.dismissAllowingStateLoss();
                        // Ids are collected in the current list order, which is the order sent to
                        // the server.
                        List<String> list = new ArrayList<>();
                        for (ExamPaperEntity paperEntity : paperList) {
                            list.add(paperEntity.getId());
                        }
                        mergePaper(examPaperSubject, grade, semester, paperName, list);
                        // The Kotlin function type declares a Unit return; returning null is
                        // accepted from Java here.
                        return null;
                    }
                });
            } else {
                paperDialog = PaperDialogUtils.showRenameDialog(this, title, paperList.get(0), new Function4<ExamPaperSubject, ExamPaperGrade,
                        ExamPaperSemester, String, Unit>() {
                    @Override
                    public Unit invoke(ExamPaperSubject examPaperSubject, ExamPaperGrade grade, ExamPaperSemester semester, String paperName) {
                        paperDialog.dismissAllowingStateLoss();
                        List<String> list = new ArrayList<>();
                        for (ExamPaperEntity paperEntity : paperList) {
                            // Task ids, not paper ids, identify the sources when a new paper is
                            // created.
                            list.add(paperEntity.getTaskId());
                        }
                        createNewPaper(examPaperSubject, grade, semester, paperName, list);
                        return null;
                    }
                });
            }
        }));
    }

    private void initView() {
        // Defaults to true, so the tip shows until the user closes it once.
        boolean show = (boolean) prefsHelper.get("share_preferences_combine_sort_tips", true);
        if (show) {
            binding.llNotice.setVisibility(View.VISIBLE);
        } else {
            binding.llNotice.setVisibility(View.GONE);
        }
        binding.ivCloseTip.setOnClickListener(new DelayedClickListener(this::onCloseTipClick));

        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CombineSortAdapter(R.layout.ori_exam_paper_item, paperList);
        recyclerView.setAdapter(adapter);
        // Drag handling goes through SortItemTouchCallback, which is given the adapter that
        // displays paperList.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SortItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void onCloseTipClick(View view) {
        // Stored as false so later visits hide the tip; the key must match the one read in
        // initView.
        prefsHelper.put("share_preferences_combine_sort_tips", false);
        binding.llNotice.setVisibility(View.GONE);
    }

    private void mergePaper(ExamPaperSubject subject, ExamPaperGrade grade, ExamPaperSemester semester, String fileName, List<String> fileList) {
        // Enum ordinals are sent as the server values, so reordering the enum constants changes
        // what is sent.
        OrionInterfaceUtils.mergePaper(fileList, subject.ordinal(), grade.ordinal(), semester.ordinal(), fileName, new HtCallback<ExamPaperEntity>() {
            @Override
            protected void onResult(ExamPaperEntity examPaperEntity) {
                LogUtils.d(TAG, "mergePaper->onResult:" + examPaperEntity);
                // A sticky post lets screens that subscribe later still receive the refresh.
                LiveDataBus.INSTANCE.with("event_exam_paper_refresh")
                        .postStickData("");
                ExamPaperUtils.showSaveSuccessToast();
                // Tells the launching screen that the save succeeded before this screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onFailure(int code, String msg) {
                LogUtils.e(TAG, "mergePaper->onFailure:" + code + msg);
                // Failure leaves the screen open so the user can try again.
                GallanorToast.toast(R.string.toast_handle_failed_);
            }
        });
    }

    private void createNewPaper(ExamPaperSubject subject, ExamPaperGrade grade, ExamPaperSemester semester,
                                   String paperName, List<String> paperList) {
        OrionInterfaceUtils.createNewPaper(subject.ordinal(), grade.ordinal(), semester.ordinal(),
                paperName, paperList, new HtCallback<ExamPaperEntity>() {
                    @Override
                    protected void onResult(ExamPaperEntity examPaperEntity) {
                        LogUtils.e(TAG, "createNewPaper onResult examPaperEntity = " + examPaperEntity);
                        LiveDataBus.INSTANCE.with("event_exam_paper_refresh").postStickData("");
                        // Uses this class's own toast, placed at the bottom with a 200 dp offset,
                        // rather than the ExamPaperUtils toast used by mergePaper.
                        showSaveSuccessToast();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        LogUtils.e(TAG, "createNewPaper->onFailure:" + code + msg);
                        GallanorToast.toast(R.string.toast_handle_failed_);
                    }
                });
    }

    private void showSaveSuccessToast() {
        // Bottom gravity, with 200 dp converted to pixels for this screen's density as the offset.
        GallanorToast.toast(getString(R.string.xh_app_toast_rm_save_successful), Toast.LENGTH_SHORT, 20L, Gravity.BOTTOM, DisplayUtils.dp2px(this, 200.0F));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
}
