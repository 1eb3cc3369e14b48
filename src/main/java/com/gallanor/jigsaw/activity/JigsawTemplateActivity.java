/*
 * Template picker for the photos chosen in JigsawController.startPhotoPick. It builds templates
 * for the photo count, lists them horizontally and previews the chosen one in a SquarePuzzleView
 * with touch turned off, filled with the same paths. Tapping the preview opens JigsawEditActivity
 * with the paths and the selected index, and print saves and exports the current view through the
 * view model. selectedPosition links the list to the edit screen and starts at 0, matching the
 * first template shown.
 */
package com.gallanor.jigsaw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.jigsaw.BaseActivity;
import com.gallanor.jigsaw.R;
import com.gallanor.jigsaw.adapter.JigsawAdapter;
import com.gallanor.jigsaw.databinding.JigActivityJigsawTemplateBinding;
import com.gallanor.jigsaw.entity.JigTemplateEntity;
import com.gallanor.jigsaw.vm.JigsawViewModel;
import com.gallanor.jigsaw.widget.SquarePuzzleView;

import java.util.ArrayList;
import java.util.List;

public class JigsawTemplateActivity extends BaseActivity {

    private JigActivityJigsawTemplateBinding binding;

    private RecyclerView recyclerView;

    private JigsawViewModel viewModel;

    private JigsawAdapter adapter;

    private SquarePuzzleView puzzleView;

    /**
     * readIntentExtras overwrites this field, so the initial empty list is never used once
     * onCreate has run.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    private List<JigTemplateEntity> templates;

    private int selectedPosition;

    public static Intent newIntent(Context context, ArrayList<String> pathList) {
        Intent intent = new Intent(context, JigsawTemplateActivity.class);
        // This "pathList" key must match the one in readIntentExtras; a missing extra leaves
        // pathList null, and pathList.size() in initView then fails.
        intent.putExtra("pathList", pathList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = JigActivityJigsawTemplateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(JigsawViewModel.class);
        readIntentExtras();
        initTitleBar();
        initView();
    }

    private void readIntentExtras() {
        pathList = getIntent().getStringArrayListExtra("pathList");
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.ivReturn.setImageResource(R.drawable.btn_ic_cancel_white);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.jigsaw_preview_title));
        binding.commonTitleBar.titleBarReturn
                .setOnClickListener(new DelayedClickListener(this::onReturnClick));
    }

    private void initView() {
        // The first template is shown until a list item is tapped, which matches
        // selectedPosition's default of 0.
        templates = viewModel.buildTemplates(pathList.size());
        puzzleView = binding.squarePuzzleView;
        puzzleView.setPuzzleLayout(templates.get(0).getPuzzleLayout());
        // Touch is off on this preview; pieces are edited in JigsawEditActivity, which the click
        // listener set below opens.
        puzzleView.setTouchEnable(false);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(6);
        puzzleView.setLineColor(getResources().getColor(R.color.theme_color));
        puzzleView.setSelectedLineColor(getResources().getColor(R.color.theme_color));
        puzzleView.setHandleBarColor(getResources().getColor(R.color.theme_color));
        puzzleView.setAnimateDuration(300);
        puzzleView.setCanMoveLine(false);
        puzzleView.setVertical(templates.get(0).getPuzzleLayout().isVertical());
        puzzleView.setBackgroundColor(Color.WHITE);
        puzzleView.setOnClickListener(new DelayedClickListener(this::onPuzzleClick));
        puzzleView.setImagePaths(pathList);
        adapter = new JigsawAdapter(R.layout.jig_layout_template_item, templates);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                    @NonNull View view,
                                    int position) {
                // Stored for onPuzzleClick, so the editor opens with the template tapped last. The
                // layout and orientation are set before the paths are supplied again, the same
                // order initView uses.
                selectedPosition = position;
                puzzleView
                        .setPuzzleLayout(templates.get(position).getPuzzleLayout());
                puzzleView.setVertical(
                        templates.get(position).getPuzzleLayout().isVertical());
                puzzleView.setImagePaths(pathList);
            }
        });
        recyclerView = binding.recyclerview;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL
                , false));
        recyclerView.setAdapter(adapter);
        binding.tvPrint.setOnClickListener(new DelayedClickListener(this::onPrintClick));
    }

    private void onReturnClick(View view) {
        onBackPressed();
    }

    private void onPuzzleClick(View view) {
        // JigsawEditActivity uses selectedPosition as an index into its own template list, which
        // it builds from the same photo count.
        startActivity(JigsawEditActivity.newIntent(this, pathList, selectedPosition));
    }

    private void onPrintClick(View view) {
        // Saves and exports whatever layout and images the preview currently shows.
        viewModel.saveAndExport(this, puzzleView);
    }
}
