/*
 * Backs the jigsaw screen. buildTemplates pairs the straight layouts for a piece count with
 * selector drawables, and the two save methods render the PuzzleView to a new temp JPEG at quality
 * 100 and then act on the result. Export hands the saved path to JigsawController, while preview
 * starts JigsawPreviewActivity and finishes the calling activity. Both show a save-failure toast
 * when saving fails. Because saving is synchronous, the callbacks run before either save method
 * returns.
 */
package com.gallanor.jigsaw.vm;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.jigsaw.JigsawController;
import com.gallanor.jigsaw.R;
import com.gallanor.jigsaw.activity.JigsawPreviewActivity;
import com.gallanor.jigsaw.entity.JigTemplateEntity;
import com.gallanor.jigsaw.utils.Callback;
import com.gallanor.jigsaw.utils.PuzzleSaveUtils;
import com.gallanor.jigsaw.utils.PuzzleUtils;
import com.gallanor.jigsaw.widget.PuzzleLayout;
import com.gallanor.jigsaw.widget.PuzzleView;
import com.gallanor.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JigsawViewModel extends BaseViewModel {

    private static final String TAG = "JigsawViewModel";

    /**
     * Pairs the layout and the drawable at the same index. Counts 2, 3 and 4 each give exactly
     * eight straight layouts, matching the eight drawables. A count with more layouts, such as 5
     * with 17, builds only as many templates as there are drawables. A count with fewer layouts
     * leaves drawables unused.
     */
    public List<JigTemplateEntity> buildTemplates(int line) {
        List<JigTemplateEntity> templates = new ArrayList<>();
        List<PuzzleLayout> layouts = PuzzleUtils.getStraightLayouts(line);
        List<Integer> drawables = getTemplateDrawables(line);
        for (int i = 0; i < Math.min(layouts.size(), drawables.size()); i++) {
            JigTemplateEntity template = new JigTemplateEntity(layouts.get(i), drawables.get(i));
            templates.add(template);
        }
        return templates;
    }

    /**
     * Only 3 and 4 have their own sets; every other value, including 2, 5 and 0, returns the
     * jig_selector_2 set. Each set has eight entries, and entry i is paired with layout index i in
     * buildTemplates.
     */
    private List<Integer> getTemplateDrawables(int line) {
        List<Integer> drawables = new ArrayList<>();
        if (line == 3) {
            drawables.add(R.drawable.jig_selector_3_1);
            drawables.add(R.drawable.jig_selector_3_2);
            drawables.add(R.drawable.jig_selector_3_3);
            drawables.add(R.drawable.jig_selector_3_4);
            drawables.add(R.drawable.jig_selector_3_5);
            drawables.add(R.drawable.jig_selector_3_6);
            drawables.add(R.drawable.jig_selector_3_7);
            drawables.add(R.drawable.jig_selector_3_8);
        } else if (line == 4) {
            drawables.add(R.drawable.jig_selector_4_1);
            drawables.add(R.drawable.jig_selector_4_2);
            drawables.add(R.drawable.jig_selector_4_3);
            drawables.add(R.drawable.jig_selector_4_4);
            drawables.add(R.drawable.jig_selector_4_5);
            drawables.add(R.drawable.jig_selector_4_6);
            drawables.add(R.drawable.jig_selector_4_7);
            drawables.add(R.drawable.jig_selector_4_8);
        } else {
            drawables.add(R.drawable.jig_selector_2_1);
            drawables.add(R.drawable.jig_selector_2_2);
            drawables.add(R.drawable.jig_selector_2_3);
            drawables.add(R.drawable.jig_selector_2_4);
            drawables.add(R.drawable.jig_selector_2_5);
            drawables.add(R.drawable.jig_selector_2_6);
            drawables.add(R.drawable.jig_selector_2_7);
            drawables.add(R.drawable.jig_selector_2_8);
        }
        return drawables;
    }

    /**
     * Saves the view and, on success, logs the path and passes it with the activity to
     * JigsawController.openJigsaw; the activity stays open.
     */
    public void saveAndExport(final FragmentActivity fragmentActivity, PuzzleView puzzleView) {
        final File file = PuzzleSaveUtils.createTempJpgFile();
        PuzzleSaveUtils.saveBitmap(puzzleView, file, 100, new Callback() {
            @Override
            public void onSuccess() {
                String imagePath = file.getPath();
                LogUtils.d(TAG, "jigsaw save path:" + imagePath);
                JigsawController.getInstance().openJigsaw(fragmentActivity, imagePath);
            }

            @Override
            public void onFailed() {
                // Failure keeps the user on the current screen and only shows a toast.
                GallanorToast.toast(fragmentActivity.getString(R.string.toast_save_fail));
            }
        });
    }

    public void saveAndPreview(final FragmentActivity fragmentActivity, PuzzleView puzzleView) {
        final File file = PuzzleSaveUtils.createTempJpgFile();
        PuzzleSaveUtils.saveBitmap(puzzleView, file, 100, new Callback() {
            @Override
            public void onSuccess() {
                String imagePath = file.getPath();
                LogUtils.d(TAG, "jigsaw save path:" + imagePath);
                // Starts the preview before finishing, so the preview replaces the editing screen
                // and the editing screen leaves the back stack.
                fragmentActivity.startActivity(JigsawPreviewActivity.newIntent(fragmentActivity, imagePath));
                fragmentActivity.finish();
            }

            @Override
            public void onFailed() {
                GallanorToast.toast(fragmentActivity.getString(R.string.toast_save_fail));
            }
        });
    }

}
