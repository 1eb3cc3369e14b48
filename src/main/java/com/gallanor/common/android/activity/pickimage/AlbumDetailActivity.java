/*
 * Shows the photos of one album, picked by index from the static PickPhotoActivity.albumGroups
 * list, in a four-column grid. Tapping a photo checks it in order for an image warning, for
 * readability and for a 20 MB size limit, and shows a dialog for the first failure. A photo that
 * passes, or that the user keeps through the warning dialog, has its path sent on according to
 * jobType: to the copy activity, to VISAPhotoAdjustActivity, or back to the calling activity as a
 * result.
 */
package com.gallanor.common.android.activity.pickimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.IDPhoto.VISAPhotoAdjustActivity;
import com.gallanor.common.android.activity.pickimage.entity.PhotoBean;
import com.gallanor.common.android.activity.pickimage.entity.PhotoFolder;
import com.gallanor.common.android.common.CommonBaseActivity;
import com.gallanor.common.android.utils.BitmapUtils;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.Logger;
import com.gallanor.common.android.widget.ItemClickListener;

import java.io.File;
import java.util.ArrayList;

public class AlbumDetailActivity extends CommonBaseActivity implements View.OnClickListener {
    //默认选中文件夹
    private int defaultFolderIndex = -1;
    //选中文件夹
    private int selectedFolderIndex;

    /**
     * idCardType falls back to -1 when the intent lacks it; that value is passed to the image
     * checks and decides whether the Camera album is trimmed.
     */
    private int idCardType;
    private int paperSize;
    /**
     * Chooses where returnPhotoPath sends the chosen image; falls back to -1, which matches no
     * routing case.
     */
    private int jobType;

    private TextView titleView;
    private String folderName = "";

    private RecyclerView photoGrid;
    private PhotoGridAdapter photoAdapter;
    private ArrayList<PhotoBean> photos;

    /**
     * With warning text, Reselect (positive) only closes and Continue (negative) proceeds; with
     * empty text a generic resolution message is shown and the buttons swap, Continue becoming the
     * positive one.
     */
    private void showPhotoCheckDialog(String warningInfo, int type, final String filePath){
        if (!TextUtils.isEmpty(warningInfo)) {
            CircleDialog.Builder builder = new CircleDialog.Builder(this);
            builder.setTitle(this.getActivity().getString(R.string.default_alert_title));
            builder.setText(warningInfo);
            builder.setPositive(this.getActivity().getString(R.string.button_reselect), null);
            builder.setNegative(getString(R.string.button_continue), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnPhotoPath(filePath);
                }
            });
            builder.show();
        } else {
            CircleDialog.Builder builder = new CircleDialog.Builder(this);
            builder.setTitle(getString(R.string.default_alert_sub));
            builder.setText(getString(R.string.image_resolution_txt));
            builder.setPositive(getString(R.string.button_continue), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnPhotoPath(filePath);
                }
            });
            builder.setNegative(getString(R.string.button_reselect), null);
            builder.show();
        }
    }

    private void showLoadFailedDialog() {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.default_alert_title));
        builder.setText(getResources().getString(R.string.image_load_failed_txt));
        builder.setPositive(getResources().getString(R.string.button_ok), null);
        builder.show();
    }

    /**
     * The intent always carries the path, idCardType and paperSize; jobType 0 and 2 start another
     * activity with it, 3 returns it as RESULT_OK and closes this screen, and any other value,
     * including the -1 default, does nothing.
     */
    private void returnPhotoPath(String path) {
        Intent intent = new Intent();
        intent.putExtra("image_path", path);
        intent.putExtra("id_card_type", this.idCardType);
        intent.putExtra("paperSize", this.paperSize);
        String name = null;
        switch (this.jobType){
            case 0:
                name = ActivityRouter.getCopyActivityName();
                break;
            case 2:
                name= VISAPhotoAdjustActivity.class.getName();
                break;
            case 3:
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().onBackPressed();
                return;
            default:
                return;
        }

        this.startActivityByClassName(intent,name);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.title_bar_return) {
            // Finishes without setting a result.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        statusBarHelper.setupTitleBar(this.getActivity(), getActivity().findViewById(R.id.title_bar));
        getActivity().findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.pick_photo_tittle_bar_bg));
        FrameLayout titleBarReturn = (FrameLayout) getActivity().findViewById(R.id.title_bar_return);
        ((ImageView)titleBarReturn.getChildAt(0)).setImageResource(R.drawable.selector_return_gray);

        Intent intent = getIntent();
        idCardType = intent.getIntExtra("id_card_type", -1);
        paperSize = intent.getIntExtra("paperSize", 0);
        jobType = intent.getIntExtra("jobType",-1);
        // Index into PickPhotoActivity.albumGroups, which must already be filled and contain this
        // index before this screen opens.
        selectedFolderIndex = intent.getIntExtra("SELETE_ITEM_INDEX", defaultFolderIndex);
        folderName = intent.getStringExtra("FOLDER_NAME");

        statusBarHelper.setupTitleBar(this.getActivity(), getActivity().findViewById(R.id.title_bar));
        titleView = (TextView) getActivity().findViewById(R.id.title_bar_title);
        titleView.setTextColor(getResources().getColor(R.color.black));
        titleView.setText(folderName);
        getActivity().findViewById(R.id.title_bar_return).setOnClickListener(this);

        photoGrid = (RecyclerView) getActivity().findViewById(R.id.child_photo_recycler);
        photoGrid.setLayoutManager(new GridLayoutManager(this.getActivity(), 4));
        // For albums other than Camera, photos is the folder's own list object, not a copy.
        PhotoFolder photoFolder = PickPhotoActivity.albumGroups.get(selectedFolderIndex);
        photos = photoFolder.getPhotos();
        String type = photoFolder.getName();
        // The Camera album is copied into a new list so the removal below leaves the shared folder
        // untouched.
        if (type.equals("Camera")) {
            photos = new ArrayList<PhotoBean>();
            photos.addAll(photoFolder.getPhotos());
            if (idCardType != -1) {
                // Drops the entry at index 1 whenever an ID card type was passed, so the list
                // needs at least two entries then.
                photos.remove(1);
            }
        }

        photoAdapter = new PhotoGridAdapter(R.layout.album_grid_item, R.layout.album_grid_head, photos, this.getActivity());
        photoAdapter.setOnItemClickListener(new ItemClickListener(new ItemClickListener.OnItemClickCallback(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Logger.logTapEvent(activityRegistry, "AN_TAP_EVENT_IDCARD_PHOTO_CHOOSE", getClass().getName(),
                        location[0], location[1]);
                // The image file is resolved from the stored path, and its absolute path is what
                // the checks and routing use.
                File imageFile = FileUtils.getImageFile(AlbumDetailActivity.this, photos.get(position).getPath());
                String photoPath = imageFile.getAbsolutePath();
                // The warning check runs first, so an image with a warning gets the warning dialog
                // even if it is unreadable or oversized.
                if(BitmapUtils.hasImageWarning(photoPath, idCardType)){
                    String warningInfo = BitmapUtils.getImageWarning(AlbumDetailActivity.this.getActivity(), idCardType);
                    showPhotoCheckDialog(warningInfo, idCardType, photoPath);
                }else if(!photos.get(position).isReadable()){
                    showLoadFailedDialog();
                } else if(imageFile.length() > 20 * 1024 * 1024){
                    CircleDialog.Builder builder = new CircleDialog.Builder(AlbumDetailActivity.this);
                    builder.setTitle(getString(R.string.file_size_sub));
                    builder.setText(getString(R.string.img_size_txt));
                    builder.setGravity(Gravity.BOTTOM);
                    builder.setNegative(getString(R.string.button_ok), null);
                    builder.show();
                } else{
                    returnPhotoPath(photoPath);
                }

            }
        }));

        photoGrid.setAdapter(photoAdapter);
        // Refreshes the grid after the adapter is attached, since photos may have been replaced by
        // the Camera copy above.
        photoAdapter.notifyDataSetChanged();
    }

}
