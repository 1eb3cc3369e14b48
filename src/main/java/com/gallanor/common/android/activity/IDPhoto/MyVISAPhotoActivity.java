/*
 * Lists the saved ID photos in the photo directory in a four-column grid, grouped by region with
 * one header row per group, and lets the user open a photo or select several to delete. onCreate
 * builds the title bar first and then the grid, which calls observeInstallEvents to rebuild every
 * list from the files on disk. The delete confirmation calls observeInstallEvents again after
 * removing files. Together, the editMode flag, selectedCount and each item's selected state drive
 * the title-bar button: a tap enters edit mode, or, when photos are selected, opens a confirm
 * dialog. Back or return leaves edit mode and clears every selection.
 */
package com.gallanor.common.android.activity.IDPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.a.a.a_2;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.TextConfigCallback;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.IDPhoto.adapter.PhotoGridAdapter;
import com.gallanor.common.android.activity.IDPhoto.model.PhotoItem;
import com.gallanor.common.android.activity.IDPhoto.model.PhotoSection;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.CommonBaseActivity;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyVISAPhotoActivity extends CommonBaseActivity implements View.OnClickListener, a_2.g_2 {
    /**
     * Flat list given to the adapter. For each non-empty region, in the order US, JP, WORLD, ONE,
     * TWO, it holds one header section followed by that region's photos, newest first.
     */
    private List<PhotoSection> allItems;
    /**
     * Per-region buckets, like the four below them. Each scan creates them anew, so they never
     * keep entries from an earlier scan.
     */
    private List<PhotoSection> usItems;
    private List<PhotoSection> jpItems;
    private List<PhotoSection> worldItems;
    private List<PhotoSection> oneInchItems;
    private List<PhotoSection> twoInchItems;
    private RecyclerView recyclerView;
    private PhotoGridAdapter photoAdapter;
    private boolean editMode;
    private ImageView deleteButton;
    private FrameLayout nextButton;
    private PhotoSection selectedItem;
    /**
     * Number of photos currently marked selected. The a method keeps it in step, and onBackPressed
     * resets it to 0 when edit mode ends.
     */
    private int selectedCount;
    private LinearLayout noPhotoGroup;

    /**
     * Appends a header and then the given sorted photos to allItems. An empty list adds nothing,
     * so a region with no photos gets no header. The header text comes from the first element,
     * which after sorting is the newest photo.
     */
    private void addSection(List<PhotoSection> sections) {
        if (sections.size() > 0) {
            PhotoSection header = new PhotoSection(true, sections.get(0).t.getDateHeader());
            allItems.add(header);
            allItems.addAll(sections);
        }
    }

    /**
     * Turning the mode on only changes the icon to the disabled delete image. Turning it off
     * re-enables the title-bar button, restores the edit icon and unselects every photo. Both
     * paths pass the flag to the adapter and redraw the whole grid.
     */
    private void setEditMode(boolean value) {
        if (value) {
            deleteButton.setImageResource(R.mipmap.ic_id_photo_delete_unable);
        } else {
            nextButton.setEnabled(true);
            deleteButton.setImageResource(R.mipmap.ic_id_photo_edit);
            for (PhotoSection section : allItems) {
                if (!section.isHeader) {
                    ((PhotoItem) section.t).setSelected(false);
                }
            }
        }
        editMode = value;
        photoAdapter.setEditMode(editMode);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds all six lists from scratch, so callers see only the files present now. A missing or
     * empty directory leaves allItems empty. Each file becomes a PhotoItem; a file whose region is
     * none of the five cases matches no branch and is not shown.
     */
    private void observeInstallEvents() {
        allItems = new ArrayList<>();
        usItems = new ArrayList<>();
        jpItems = new ArrayList<>();
        worldItems = new ArrayList<>();
        oneInchItems = new ArrayList<>();
        twoInchItems = new ArrayList<>();
        File dir = new File(AppPaths.idPhotoDir);
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File photo = files[i];
                PhotoItem item = new PhotoItem(getActivity(), photo.getName(), photo.getPath(), photo.lastModified());
                PhotoSection section = new PhotoSection(item);
                switch (section.t.getRegion()) {
                    case "US":
                        usItems.add(section);
                        break;
                    case "JP":
                        jpItems.add(section);
                        break;
                    case "WORLD":
                        worldItems.add(section);
                        break;
                    case "ONE":
                        oneInchItems.add(section);
                        break;
                    case "TWO":
                        twoInchItems.add(section);
                        break;
                }
            }
            // Each bucket is sorted before it is appended, so every header is followed by its
            // photos newest first.
            Collections.sort(usItems, new DateDescComparator());
            Collections.sort(jpItems, new DateDescComparator());
            Collections.sort(worldItems, new DateDescComparator());
            Collections.sort(oneInchItems, new DateDescComparator());
            Collections.sort(twoInchItems, new DateDescComparator());

            addSection(usItems);
            addSection(jpItems);
            addSection(worldItems);
            addSection(oneInchItems);
            addSection(twoInchItems);
        }
    }

    /**
     * Orders by lastModified descending. With o1 at 100 and o2 at 200 it returns 1, so o1 is
     * placed after o2. Equal times return 0, and because Collections.sort is stable, ties keep
     * their directory listing order.
     */
    private class DateDescComparator implements Comparator<PhotoSection> {
        @Override
        public int compare(PhotoSection o1, PhotoSection o2) {
            if (o1.t.getLastModified() == o2.t.getLastModified()) {
                return 0;
            } else {
                return (o1.t.getLastModified() < o2.t.getLastModified()) ? 1 : -1;
            }
        }
    }

    /**
     * deleteButton is the icon that shows the current mode, and nextButton is the view that
     * receives the clicks. This must run before initRecyclerView, which uses nextButton and
     * noPhotoGroup when there are no photos.
     */
    private void initTitleBar() {
        TitleBarUtils.setup(getActivity(), getActivity().findViewById(R.id.title_bar));
        TextView title = (TextView) getActivity().findViewById(R.id.title_bar_title);
        title.setText(getString(R.string.id_navi_main_title));
        getActivity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        deleteButton = (ImageView) getActivity().findViewById(R.id.iv_next);
        deleteButton.setImageResource(R.mipmap.ic_id_photo_edit);
        nextButton = (FrameLayout) getActivity().findViewById(R.id.title_bar_next);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(this);
        noPhotoGroup = (LinearLayout) getActivity().findViewById(R.id.no_photo_group);
    }

    /**
     * When there are no photos, no adapter is created and the grid is replaced by the empty view.
     * The title-bar button is hidden in that case, so edit mode cannot be entered.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView)getActivity().findViewById(R.id.id_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(MyVISAPhotoActivity.this, 4));
        observeInstallEvents();

        if (allItems != null && allItems.size() > 0) {
            photoAdapter = new PhotoGridAdapter(R.layout.layout_id_photo_item, R.layout.album_grid_head, allItems, MyVISAPhotoActivity.this);
            photoAdapter.a(MyVISAPhotoActivity.this);
            recyclerView.setAdapter(photoAdapter);
        } else {
            //No photo
            recyclerView.setVisibility(View.GONE);
            noPhotoGroup.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Header rows are ignored. In edit mode, selectedCount is updated from the item's old state
     * before the item is toggled: with two photos selected, tapping a selected one drops the count
     * to one. The delete icon and the button's enabled state follow whether any photos remain
     * selected. Outside edit mode, the tap opens the detail screen with the photo's path and name.
     */
    @Override
    public void a(a_2 adapter, View view, int position) {
        selectedItem = (PhotoSection) photoAdapter.getItem(position);
        if (selectedItem.isHeader) {
            return;
        }
        if (editMode) {
            selectedCount = selectedItem.t.isSelected()
                    ? selectedCount - 1 : selectedCount + 1;
            selectedItem.t.setSelected(!selectedItem.t.isSelected());
            photoAdapter.notifyDataSetChanged();
            if (selectedCount > 0) {
                deleteButton.setImageResource(R.mipmap.ic_id_photo_delete);
            } else {
                deleteButton.setImageResource(R.mipmap.ic_id_photo_delete_unable);
            }
            nextButton.setEnabled(selectedCount > 0);
        } else {
            Intent intent = new Intent();
            intent.putExtra("imagePath", selectedItem.t.getPath());
            intent.putExtra("imageName", selectedItem.t.getName());

            startActivityByClassName(intent, VISAPhotoDetailActivity.class.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen. The delete
        // confirmation also relies on this to end edit mode after deleting.
        if (editMode) {
            setEditMode(false);
            selectedCount = 0;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Screen position of the tapped view, captured now because the dialog listeners log it
        // later. It is an array so the inner classes can read it.
        final int[] location = new int[2];
        v.getLocationOnScreen(location);
        int id = v.getId();
        if (id == R.id.title_bar_next) {
            EventTracker.recordEvent(getActivity(), "GINGER_TAP_EVENT_MY_IDCARD_EDIT");
            if (editMode) {
                // In edit mode with nothing selected, the tap does nothing.
                if (selectedCount > 0) {
                    Logger.logAction(activityRegistry, "AN_WINDOW_EVENT_REMOVE_IDCARD_DIALOG", MyVISAPhotoActivity.class.getSimpleName());
                    CircleDialog.Builder builder = new CircleDialog.Builder(MyVISAPhotoActivity.this);
                    builder.setText(getString(R.string.photo_delete_sub));
                    builder.configText(new TextConfigCallback() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 210;
                            params.padding = new int[]{108, 75, 108, 75};
                        }
                    });
                    builder.setGravity(Gravity.BOTTOM);
                    builder.setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.recordEvent(MyVISAPhotoActivity.this.getActivity(), "GINGER_TAP_EVENT_MY_IDCARD_REMOVE_CANCEL");
                            Logger.logAction(activityRegistry, "AN_TAP_EVENT_MY_IDCARD_REMOVE_CANCEL", MyVISAPhotoActivity.this.getClass().getName(), location[0], location[1]);
                        }
                    });
                    builder.setPositive(getString(R.string.button_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.recordEvent(MyVISAPhotoActivity.this.getActivity(), "GINGER_TAP_EVENT_MY_IDCARD_REMOVE_CONFIRM");
                            Logger.logAction(activityRegistry, "AN_TAP_EVENT_MY_IDCARD_REMOVE_CONFIRM", MyVISAPhotoActivity.this.getClass().getName(), location[0], location[1]);
                            // Only selected entries that are not headers are touched, and only if
                            // their path exists as a regular file.
                            for (PhotoSection section : allItems) {
                                if (!section.isHeader && section.t.isSelected()) {
                                    File photo = new File(section.t.getPath());
                                    if (photo.exists() && photo.isFile()) {
                                        photo.delete();
                                    }
                                }
                            }
                            // Rescans the directory so allItems matches the disk and hands the new
                            // list to the adapter. onBackPressed then leaves edit mode, unselects
                            // the items and resets selectedCount.
                            observeInstallEvents();
                            photoAdapter.a(allItems);
                            onBackPressed();

                            // If every photo was deleted, this shows the same empty state that
                            // initRecyclerView sets up.
                            if (allItems.size() == 0) {
                                //No photo
                                recyclerView.setVisibility(View.GONE);
                                noPhotoGroup.setVisibility(View.VISIBLE);
                                nextButton.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                    builder.show();
                }
            } else {
                Logger.logAction(activityRegistry, "AN_TAP_EVENT_MY_IDCARD_EDIT", MyVISAPhotoActivity.class.getName(), location[0], location[1]);
                setEditMode(true);
            }
        } else if (id == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the init steps look up views, and the title bar must be
        // set up before the grid.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_id_photo);
        initTitleBar();
        initRecyclerView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the page start in onResume, so the tracker times only the foreground period.
        EventTracker.recordPageEnd("GINGER_PAGE_EVENT_MY_ID_PHOTO");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.recordPageStart("GINGER_PAGE_EVENT_MY_ID_PHOTO");
    }
}
