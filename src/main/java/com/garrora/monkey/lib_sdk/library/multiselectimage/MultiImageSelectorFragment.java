/*
 * Shows the device images in a grid. It loads them in pages through ImageLoadManager, appends each
 * page to the adapter, and tracks the picked images in resultList. A tap on an item's select
 * indicator toggles that item, or picks it at once in single mode, and the change is reported to
 * the host through Callback; onAttach requires the host to implement it. In multi mode, a tap on
 * the item itself opens ViewImageActivity for a preview. onActivityResult merges the preview's
 * result back and may trigger the host's confirm. Mode and maximum count come from the arguments
 * bundle.
 */
package com.garrora.monkey.lib_sdk.library.multiselectimage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.utils.ToastUtil;
import com.garrora.monkey.lib_sdk.library.multiselectimage.adapter.ImageGridAdapter;
import com.garrora.monkey.lib_sdk.library.multiselectimage.bean.Image;
import com.garrora.monkey.lib_sdk.library.multiselectimage.utils.ImageLoadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图选择Fragment
 */
public class MultiImageSelectorFragment extends Fragment implements
        ImageLoadManager.ILoadImageCallback {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /**
     * Bundle key under which mTmpFile survives recreation.
     */
    private static final String KEY_TEMP_FILE = "key_temp_file";
    /**
     * Request code for the preview screen, matched in onActivityResult.
     */
    public static final int REQUEST_BIG_IMAGE = 101;

    private Callback mCallback;
    private ImageLoadManager mImageLoadManager;

    private ImageGridAdapter mImageAdapter;
    private GridView mGridView;

    private File mTmpFile;

    /**
     * Picked images in pick order; the limit check compares its size with selectImageCount.
     */
    private ArrayList<Image> resultList = new ArrayList<>();
    /**
     * Set by the host on commit; while it is true, item taps are ignored.
     */
    private boolean isFinishing = false;
    /**
     * Time of the last accepted item tap, used for the 800 ms debounce.
     */
    private long lastClickTime = 0;

    /**
     * Returns the index in the adapter's data of the first image with the same path. It returns 0
     * when none matches, so the preview then opens at the start.
     */
    private int getPositionByPath(Image image) {
        List<Image> images = mImageAdapter.getData();
        for (int i = 0; i < images.size(); i++) {
            if (image.getPath().equals(images.get(i).getPath())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 更改状态
     */
    private void selectImageFromGrid(Image image, int mode) {
        if (image != null && mCallback != null) {
            // Single mode hands the image straight to the host without touching resultList.
            if (mode == MultiImageSelectorActivity.MODE_SINGLE) {
                mCallback.onSingleImageSelected(image);
            } else {
                if (isContainImage(image.getPath())) {
                    resultList.remove(image);
                    mCallback.onImageUnselected(image);
                } else {
                    //超出最大上限，不能选中
                    if (selectImageCount() == resultList.size()) {
                        ToastUtil.showToast(getString(R.string.monkey_sdk_mis_msg_amount_limit));
                        return;
                    }
                    resultList.add(image);
                    mCallback.onImageSelected(image);
                }
                // The adapter is told after either toggle so its indicator matches resultList.
                mImageAdapter.select(image);
            }
        }
    }

    /**
     * 进入查看图片界面
     */
    public void actionViewActivity(Image image) {
        // Passes the image, whether it is picked, the picked list and its grid position. The
        // outcome comes back to onActivityResult under REQUEST_BIG_IMAGE.
        startActivityForResult(new Intent(getActivity(), ViewImageActivity.class).putExtra("image", image).
                putExtra("isSelected", isContainImage(image.getPath())).
                putParcelableArrayListExtra("resultList", resultList).putExtra("position", getPositionByPath(image)), REQUEST_BIG_IMAGE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mImageLoadManager is created in onViewCreated, which runs before this method, so the
        // first page is loaded here.
        mImageLoadManager.loadImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIG_IMAGE) {
            if (data != null && mCallback != null) {
                boolean isCommit = data.getBooleanExtra("commit", false);
                ArrayList<Image> resultList = data.getParcelableArrayListExtra("resultList");
                // An empty returned list means the image was unpicked in the preview. It is
                // dropped here, and the host and adapter are told.
                if (resultList.size() == 0) {
                    Image currentImage = data.getParcelableExtra("image");
                    if (isContainImage(currentImage.getPath())) {
                        this.resultList.remove(currentImage);
                        mCallback.onImageUnselected(currentImage);
                        mImageAdapter.select(currentImage);
                    }
                } else {
                    // Example: picked [A], and the preview returns [B]. B is not picked yet, so
                    // this list becomes [B] and the host and adapter hear of B. If B was already
                    // picked, nothing changes.
                    Image image = resultList.get(0);
                    if (!isContainImage(image.getPath())) {
                        this.resultList.clear();
                        this.resultList.add(image);
                        mCallback.onImageSelected(image);
                        mImageAdapter.select(image);
                    }
                    // A commit in the preview confirms the first entry of this list through the
                    // host.
                    if (isCommit) {
                        ((MultiImageSelectorActivity) getActivity()).setConfirmResult(MultiImageSelectorFragment.this.resultList.get(0).getPath());
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is rethrown with a message naming the required interface.
            mCallback = (Callback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");
        }
    }

    @Override
    public void onLoadFinished(List<Image> images) {
        // Pages that arrive after the host has started finishing are dropped.
        if (getActivity().isFinishing()) {
            return;
        }
        if (mImageAdapter != null) {
            mImageAdapter.addDatas(images);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TEMP_FILE, mTmpFile);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mode is read once and captured by the listeners below.
        final int mode = selectMode();

        mImageLoadManager = new ImageLoadManager(getActivity().getApplicationContext(), this);

        mImageAdapter = new ImageGridAdapter(getActivity(), 4);
        // Select indicators show only in multi mode.
        mImageAdapter.showSelectIndicator(mode == MultiImageSelectorActivity.MODE_MULTI);

        mGridView = (GridView) view.findViewById(R.id.grid);
        mGridView.setAdapter(mImageAdapter);
        mImageAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter stores the item position in the clicked view's tag.
                int position = (Integer) view.getTag();
                Image image = mImageAdapter.getItem(position);
                selectImageFromGrid(image, mode);
            }
        });

        mGridView.setOnItemClickListener((adapterView, view1, i, l) -> {
            //防止快速重复点击
            long curClickTime = System.currentTimeMillis();
            // Example: for taps at 1000 ms and 1500 ms, the second is ignored and lastClickTime
            // stays 1000, so a tap at 1900 ms is accepted.
            if ((curClickTime - lastClickTime) > 800) {
                lastClickTime = curClickTime;
            } else {
                return;
            }
            if (isFinishing) {
                return;
            }
            // Multi mode opens the preview; single mode picks the image at once.
            if (mode == MultiImageSelectorActivity.MODE_MULTI) {
                actionBigImageLaunch(adapterView, i);
            } else {
                if (mCallback != null)
                    mCallback.onSingleImageSelected(mImageAdapter.getItem(i));
            }
        });

        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Requests the next page when the visible range is within two rows of the end.
                // Example: first visible 20, 12 visible, 40 total and 4 columns gives 32 >= 32, so
                // a page is requested.
                if (i + i1 >= i2 - mGridView.getNumColumns() * 2) {
                    mImageLoadManager.loadImage();
                }
            }
        });

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            mTmpFile = (File) savedInstanceState.getSerializable(KEY_TEMP_FILE);
        }
    }

    /**
     * @return 可选图片数量
     */
    private int selectImageCount() {
        // Maximum pickable count from the arguments, or 9 when there are no arguments.
        return getArguments() == null ? 9 : getArguments().
                getInt(EXTRA_SELECT_COUNT);
    }

    /**
     * @return 选择模式
     */
    private int selectMode() {
        // Multi mode when there are no arguments.
        return getArguments() == null ? MultiImageSelectorActivity.MODE_MULTI : getArguments().
                getInt(EXTRA_SELECT_MODE);
    }

    /**
     * 大图预览
     */
    private void actionBigImageLaunch(AdapterView<?> adapterView, int pos) {
        // Reads the item from the grid's own adapter at the tapped position.
        Image image = (Image) adapterView.getAdapter().getItem(pos);
        actionViewActivity(image);
    }

    /**
     * @return 是否已包含
     */
    private boolean isContainImage(String path) {
        // Returns true when any entry's path matches, and false on an empty list.
        boolean flag = true;
        if (resultList != null && resultList.size() > 0) {
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getPath().equals(path)) {
                    flag = false;
                }
            }
        }
        return !flag;
    }

    public boolean isFinishing() {
        return isFinishing;
    }

    /**
     * Called by the host's commit handler; nothing in this class resets it.
     */
    public void setIsFinishing(boolean isFinishing) {
        this.isFinishing = isFinishing;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The grid with id R.id.grid in this layout is wired up in onViewCreated.
        return inflater.inflate(R.layout.monkey_sdk_mis_fragment_multi_image, container, false);
    }

    /**
     * Must be implemented by the host activity; calls come from grid taps and from the preview
     * result.
     */
    public interface Callback {
        void onSingleImageSelected(Image image);

        void onImageSelected(Image image);

        void onImageUnselected(Image image);
    }
}
