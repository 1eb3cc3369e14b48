/*
 * Lists the printed ID photos saved on external storage and lets the user open or delete them.
 * loadAllPhotos reads five subfolders, named by the PhotoSynthesizer country and spec constants,
 * into per-group lists. It sorts each list newest first and flattens them into allEntries, adding
 * a header before each non-empty group. IDPhotoAdapter shows allEntries in a four-column grid. The
 * title-bar button and back key switch edit mode; selectedCount tracks the ticked photos, and
 * deleting them reloads the whole list from disk.
 */
package com.gallanor.ginger.common.activity.IDPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.activity.IDPhoto.adapter.IDPhotoAdapter;
import com.gallanor.ginger.common.activity.IDPhoto.entity.IDPhotoEntity;
import com.gallanor.ginger.common.activity.IDPhoto.entity.IDPhotoSectionEntity;
import com.gallanor.ginger.common.common.CommonBaseActivity;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.mibase.manager.ExternalPathManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyVISAPhotoActivity extends CommonBaseActivity implements View.OnClickListener, OnItemClickListener {

    private RecyclerView recyclerView;
    private ImageView nextIcon;
    private FrameLayout nextContainer;
    private LinearLayout noPhotoGroup;

    /**
     * True while the grid is in selection mode; set only through setEditMode, which also switches
     * the adapter and title-bar icon.
     */
    private boolean editMode;
    /**
     * Number of ticked photos, kept in step by onItemClick and reset to 0 when edit mode ends
     * through onBackPressed; a positive count enables deletion.
     */
    private int selectedCount;
    /**
     * Each group list is rebuilt from disk by loadAllPhotos and holds only non-header entries.
     */
    private List<IDPhotoSectionEntity> usEntries;
    private List<IDPhotoSectionEntity> jpEntries;
    private List<IDPhotoSectionEntity> worldEntries;
    private List<IDPhotoSectionEntity> oneEntries;
    private List<IDPhotoSectionEntity> twoEntries;
    private IDPhotoSectionEntity currentEntity;

    /**
     * Flat list handed to the adapter, with each header followed by its group; it is rebuilt as a
     * new list on every load.
     */
    private List<IDPhotoSectionEntity> allEntries;
    private IDPhotoAdapter adapter;

    /**
     * Orders entries by descending timestamp so the newest file comes first; equal timestamps
     * compare as 0.
     */
    private class FileComparator implements Comparator<IDPhotoSectionEntity> {
        @Override
        public int compare(IDPhotoSectionEntity idPhotoEntity, IDPhotoSectionEntity idPhotoEntity2) {
            // Example: with timestamps 100 and 200, compare(100, 200) returns 1, so the entry at
            // 200 sorts ahead.
            if (idPhotoEntity.getEntity().getTimestamp() == idPhotoEntity2.getEntity().getTimestamp()) {
                return 0;
            } else if (idPhotoEntity.getEntity().getTimestamp() < idPhotoEntity2.getEntity().getTimestamp()) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Appends one group to allEntries; an empty list adds nothing, so no header is shown for a
     * group without photos.
     */
    private void addSection(List<IDPhotoSectionEntity> list) {
        if (list.size() > 0) {
            // The header reuses the entity of the group's first entry, which is the newest one
            // once the list is sorted.
            IDPhotoSectionEntity sectionEntity = new IDPhotoSectionEntity(true, list.get(0).getEntity());
            allEntries.add(sectionEntity);
            allEntries.addAll(list);
        }
    }

    /**
     * Returns one non-header entry per child of the folder under the printed-ID-photo directory,
     * carrying the file's name, folder, path and last-modified time.
     */
    private List<IDPhotoSectionEntity> loadPhotoEntries(String folder) {
        List<IDPhotoSectionEntity> result = new ArrayList<>();
        File folderFile = new File(ExternalPathManager.getInstance().getPrintedIdPhotoDir(), folder);
        // A folder that does not exist yet yields an empty list rather than an error.
        if (!folderFile.exists()) {
            return result;
        }
        File[] files = folderFile.listFiles();
        // listFiles returns null when the path cannot be listed, which is treated like an empty
        // folder.
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                IDPhotoEntity idPhotoEntity = new IDPhotoEntity(activity(), file.getName(), folder, file.getPath(), file.lastModified());
                IDPhotoSectionEntity idPhotoSectionEntity = new IDPhotoSectionEntity(false, idPhotoEntity);
                result.add(idPhotoSectionEntity);
            }
        }
        return result;
    }

    /**
     * Sorting must happen before addSection, because each header takes its entity from the first
     * element of its group.
     */
    private void loadAllPhotos() {
        allEntries = new ArrayList<>();
        usEntries = loadPhotoEntries(PhotoSynthesizer.COUNTRY_US);
        jpEntries = loadPhotoEntries(PhotoSynthesizer.COUNTRY_JP);
        worldEntries = loadPhotoEntries(PhotoSynthesizer.COUNTRY_WORLD);
        oneEntries = loadPhotoEntries(PhotoSynthesizer.SPEC_ONE);
        twoEntries = loadPhotoEntries(PhotoSynthesizer.SPEC_TWO);
        Collections.sort(usEntries, new FileComparator());
        Collections.sort(jpEntries, new FileComparator());
        Collections.sort(worldEntries, new FileComparator());
        Collections.sort(oneEntries, new FileComparator());
        Collections.sort(twoEntries, new FileComparator());
        // Groups appear in the grid in this fixed order: US, JP, WORLD, ONE, TWO.
        addSection(usEntries);
        addSection(jpEntries);
        addSection(worldEntries);
        addSection(oneEntries);
        addSection(twoEntries);
    }

    /**
     * Must run before initView, which uses noPhotoGroup and nextContainer found here.
     */
    private void initTitleBar() {
        //沉浸式状态栏
        setImmersionBar(findViewById(R.id.title_bar));
        ((TextView) activity().findViewById(R.id.title_bar_title)).setText(getString(R.string.id_navi_main_title));
        activity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        nextIcon = activity().findViewById(R.id.iv_next);
        nextIcon.setImageResource(R.mipmap.ic_id_photo_edit);
        nextContainer = activity().findViewById(R.id.title_bar_next);
        nextContainer.setVisibility(View.VISIBLE);
        nextContainer.setOnClickListener(this);
        noPhotoGroup = activity().findViewById(R.id.no_photo_group);
    }

    /**
     * Entering edit mode shows the disabled delete icon until something is ticked. Leaving it
     * re-enables the button, restores the edit icon and unticks every photo. Both paths then
     * redraw the whole grid in the new mode.
     */
    private void setEditMode(boolean editMode) {
        if (editMode) {
            nextIcon.setImageResource(R.mipmap.ic_id_photo_delete_unable);
        } else {
            nextContainer.setEnabled(true);
            nextIcon.setImageResource(R.mipmap.ic_id_photo_edit);
            for (IDPhotoSectionEntity sectionEntity : allEntries) {
                if (!sectionEntity.isHeader()) {
                    sectionEntity.getEntity().setSelected(false);
                }
            }
        }
        this.editMode = editMode;
        adapter.setSelectMode(editMode);
        adapter.notifyDataSetChanged();
    }

    private void doNothing() {
    }

    private void initView() {
        recyclerView = activity().findViewById(R.id.id_recyclerview);
        // Four cells per row; header entries are laid out by the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this,
                4));
        loadAllPhotos();
        // With no photos the grid is hidden, the placeholder is shown and the edit button is
        // hidden, so no adapter is created.
        if (allEntries == null || allEntries.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
            noPhotoGroup.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space in the title bar.
            nextContainer.setVisibility(View.INVISIBLE);
        } else {
            adapter = new IDPhotoAdapter(R.layout.layout_id_photo_item, R.layout.layout_id_photo_head, allEntries, this);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onBackPressed() {
        // In edit mode the back key only leaves edit mode and clears the count; otherwise the
        // activity closes as usual.
        if (editMode) {
            setEditMode(false);
            selectedCount = 0;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int[] point = new int[2];
        v.getLocationOnScreen(point);
        int id = v.getId();
        if (id == R.id.title_bar_next) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_MY_IDCARD_EDIT");
            if (editMode) {
                // With nothing ticked the button does nothing.
                if (selectedCount > 0) {
                    new CircleDialog.Builder(this)
                            .setText(getString(R.string.photo_delete_txt))
                            .configText(new ConfigText() {
                                @Override
                                public void onConfig(TextParams params) {
                                    params.height = 210;
                                    params.padding = new int[]{108, 75, 108, 75};
                                }
                            })
                            .setGravity(Gravity.BOTTOM)
                            .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setPositive(getString(R.string.button_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_MY_IDCARD_REMOVE_CONFIRM");
                            // Deletes each ticked photo's file, using the path from the entity's
                            // getSubtitle, if it is still a regular file.
                            for (IDPhotoSectionEntity sectionEntity : allEntries) {
                                if (!sectionEntity.isHeader() && sectionEntity.getEntity().isSelected()) {
                                    File file = new File(sectionEntity.getEntity().getSubtitle());
                                    if (file.exists() && file.isFile()) {
                                        file.delete();
                                    }
                                }
                            }
                            // Reloading from disk, not removing items from the list, keeps the
                            // headers consistent when a whole group becomes empty.
                            loadAllPhotos();
                            adapter.setNewData(allEntries);
                            // Leaves edit mode and resets selectedCount; the entries reloaded
                            // above start unticked.
                            onBackPressed();
                            // If the last photos were deleted, switch to the empty-state layout as
                            // initView does.
                            if (allEntries.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                noPhotoGroup.setVisibility(View.VISIBLE);
                                nextContainer.setVisibility(View.INVISIBLE);
                            }
                        }
                    }).show();
                }
            } else {
                // The first tap only enters edit mode; a later tap with a selection asks to
                // delete.
                setEditMode(true);
            }
        } else if (id == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_id_photo);
        // Title bar first, then the grid, because initView depends on views looked up in
        // initTitleBar.
        initTitleBar();
        initView();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_MY_ID_PHOTO");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_MY_ID_PHOTO");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        currentEntity = this.adapter.getItem(position);
        // Header cells cannot be selected or opened.
        if (currentEntity.isHeader()) {
            return;
        }
        if (editMode) {
            // The count changes before the flag flips: with two ticked, tapping a ticked photo
            // makes the count 1 and unticks it.
            selectedCount = currentEntity.getEntity().isSelected() ? selectedCount - 1 : selectedCount + 1;
            currentEntity.getEntity().setSelected(!currentEntity.getEntity().isSelected());
            this.adapter.notifyDataSetChanged();
            // The delete button becomes active only while at least one photo is ticked.
            nextIcon.setImageResource(selectedCount > 0 ? R.mipmap.ic_id_photo_delete : R.mipmap.ic_id_photo_delete_unable);
            nextContainer.setEnabled(selectedCount > 0);
        } else {
            Intent intent = new Intent();
            // The entity's subtitle is sent as "imagePath" and its getImagePath value as
            // "imageName".
            intent.putExtra("imagePath", currentEntity.getEntity().getSubtitle());
            intent.putExtra("imageName", currentEntity.getEntity().getImagePath());
            startActivity(intent, VISAPhotoDetailActivity.class.getName());
        }
    }
}
