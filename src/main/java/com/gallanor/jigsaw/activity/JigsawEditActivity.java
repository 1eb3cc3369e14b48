/*
 * Editing screen for one collage. It receives the photo paths and a template index chosen on the
 * template screen, rebuilds the template list from the photo count, and shows the chosen layout in
 * a touch-enabled SquarePuzzleView. Replace, rotate and flip act on the selected piece, and the
 * title bar's next button saves and previews the view through the view model. The edited flag, set
 * by those actions and by any selection after the first, makes back ask for confirmation before
 * the screen closes.
 */
package com.gallanor.jigsaw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.jigsaw.BaseActivity;
import com.gallanor.jigsaw.R;
import com.gallanor.jigsaw.databinding.JigActivityJigsawEditBinding;
import com.gallanor.jigsaw.entity.JigTemplateEntity;
import com.gallanor.jigsaw.vm.JigsawViewModel;
import com.gallanor.jigsaw.widget.PuzzlePiece;
import com.gallanor.jigsaw.widget.PuzzleView;
import com.gallanor.jigsaw.widget.SquarePuzzleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class JigsawEditActivity extends BaseActivity {

    /**
     * The two extra keys are shared by newIntent and readIntentExtras, so both must use the same
     * strings.
     */
    private static final String pathListKey = "intent_key_path_list";

    private static final String templatePositionKey = "intent_key_template_position";

    private JigActivityJigsawEditBinding binding;

    private JigsawViewModel viewModel;

    private SquarePuzzleView puzzleView;

    private ArrayList<String> pathList = new ArrayList<>();

    private List<JigTemplateEntity> templates;

    /**
     * Index into templates, used directly by templates.get in initView, so it must lie within the
     * list built for pathList.size() photos.
     */
    private int templatePosition;

    /**
     * Records that the first selection callback has arrived; only selections after it set edited.
     */
    private boolean pieceSelected;

    /**
     * Set by replace, rotate, flip and later selections; onBackPressed reads it to decide whether
     * to confirm before leaving.
     */
    private boolean edited;

    public JigsawEditActivity() {
    }

    public static Intent newIntent(Context context, ArrayList<String> pathList,
                                   int templatePosition) {
        Intent intent = new Intent(context, JigsawEditActivity.class);
        intent.putExtra(pathListKey, pathList);
        intent.putExtra(templatePositionKey, templatePosition);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = JigActivityJigsawEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view model is created before initView, which builds the templates from it, and
        // before the next button's lambda can run.
        viewModel = new ViewModelProvider(this).get(JigsawViewModel.class);
        readIntentExtras();
        initTitleBar();
        initView();
    }

    private void readIntentExtras() {
        pathList = getIntent().getStringArrayListExtra(pathListKey);
        // Without the extra, position 0 selects the first template.
        templatePosition = getIntent().getIntExtra(templatePositionKey, 0);
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.button_edit));
        binding.commonTitleBar.titleBarReturn
                .setOnClickListener(new DelayedClickListener(this::onReturnClick));
        binding.commonTitleBar.titleBarNext
                .setOnClickListener(
                        new DelayedClickListener(view -> viewModel.saveAndPreview(this,
                                puzzleView)));
    }

    private void initView() {
        // templatePosition indexes this list, so the list has to be built from the same photo
        // count as the one the position was chosen from.
        templates = viewModel.buildTemplates(pathList.size());
        puzzleView = binding.squarePuzzleView;
        puzzleView.setPuzzleLayout(templates.get(templatePosition).getPuzzleLayout());
        puzzleView.setTouchEnable(true);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(6);
        puzzleView.setLineColor(getResources().getColor(R.color.theme_color));
        puzzleView.setSelectedLineColor(getResources().getColor(R.color.theme_color));
        puzzleView.setHandleBarColor(getResources().getColor(R.color.theme_color));
        puzzleView.setAnimateDuration(300);
        puzzleView.setCanMoveLine(false);
        puzzleView.setVertical(templates.get(templatePosition).getPuzzleLayout().isVertical());
        // Selects piece 0 before the selection listener below is attached.
        puzzleView.selectPiece(true, 0);
        puzzleView.setBackgroundColor(Color.WHITE);
        puzzleView.setOnPieceSelectedListener(new PuzzleView.OnPieceSelectedListener() {
            @Override
            public void onPieceSelected(@Nullable PuzzlePiece piece, int position) {
                // The first selection does not count as an edit.
                if (!pieceSelected) {
                    pieceSelected = true;
                } else {
                    edited = true;
                }
                // layoutEdit is shown on every selection, the first one included.
                binding.layoutEdit.setVisibility(View.VISIBLE);
            }
        });
        puzzleView.setOnChangeStatusListener(new PuzzleView.OnChangeStatusListener() {
            @Override
            public void onStatusChanged() {
            }
        });
        puzzleView.setImagePaths(pathList);
        binding.layoutReplace.setOnClickListener(new DelayedClickListener(this::onReplaceClick));
        binding.layoutRotation.setOnClickListener(new DelayedClickListener(this::onRotationClick));
        binding.layoutFlip.setOnClickListener(new DelayedClickListener(this::onFlipClick));
    }

    private void onReturnClick(View view) {
        onBackPressed();
    }

    /**
     * Marks the collage edited before the picker opens, so even a pick that delivers no result
     * still counts as an edit. Only the first returned Uri is used, and it replaces the selected
     * piece.
     */
    private void onReplaceClick(View view) {
        edited = true;
        PhotoPickService photoPickService = RouterUtil.getPhotoPickService();
        photoPickService.setPhotoPickForResultResponse(new Function2<Activity, PhotoPickModuleResultEntity, Unit>() {
            @Override
            public Unit invoke(Activity activity, PhotoPickModuleResultEntity resultEntity) {
                Uri uri = resultEntity.getUriList().get(0);
                File file = FileOperateUtil.INSTANCE.uri2File(uri, null);
                puzzleView.replacePiece(file.getAbsolutePath());
                return null;
            }
        });
        PickPhotoEntity pickPhotoEntity = new PickPhotoEntity();
        pickPhotoEntity.setFinish(true);
        photoPickService.openPhotoPick(pickPhotoEntity);
    }

    private void onRotationClick(View view) {
        edited = true;
        // Each click rotates the selected piece by 270 degrees.
        puzzleView.rotatePiece(270);
    }

    private void onFlipClick(View view) {
        edited = true;
        puzzleView.flipPiece();
    }

    @Override
    public void onBackPressed() {
        // With edits, leaving needs confirmation: cancel keeps the screen open and confirm runs
        // onConfirmExit.
        if (edited) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_pe_exit_after_editing))
                    .setNegative(getString(R.string.button_cancel), null)
                    .setPositive(getString(R.string.button_confirm), this::onConfirmExit)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    private void onConfirmExit(View view) {
        // Calls finish() directly, because calling onBackPressed() here would see edited still
        // true and show the dialog again.
        finish();
    }
}
