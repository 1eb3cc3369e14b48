/*
 * Shows one album's photos in a four-column grid with section headers, lets the user tick a photo
 * or open it, and can show a camera tile when nothing is listed. The view model comes from the
 * activity scope, so the pick parameters and selected list stored on it are shared with anything
 * else that uses that activity's PhotoViewModel. Picks live in PhotoPickController's pickedPhotos
 * LiveData; the fragment observes it and redraws the grid on each change. The grid is built only
 * when loadAlbum is called, and album mode must be set before that call's posted task runs.
 */
package com.gallanor.photopick.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.listener.DelayedItemChildClickListener;
import com.gallanor.photopick.PhotoPickController;
import com.gallanor.photopick.PhotoPickLoader;
import com.gallanor.photopick.R;
import com.gallanor.photopick.adapter.PickPhotoSectionAdapter;
import com.gallanor.photopick.base.BaseFragment;
import com.gallanor.photopick.databinding.PpFragmentPickPhotoBinding;
import com.gallanor.photopick.entity.AlbumBean;
import com.gallanor.photopick.entity.PhotoBean;
import com.gallanor.photopick.vm.PhotoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片列表界面
 */
public class PhotoFragment extends BaseFragment {
    private PpFragmentPickPhotoBinding binding;
    private PhotoViewModel viewModel;
    private RecyclerView recyclerView;

    private View emptyView;

    private PickPhotoSectionAdapter photoAdapter;

    private List<AlbumBean> albums = new ArrayList<>();
    /**
     * Replaced on every loadAlbum; the click handler uses it to turn an adapter position into a
     * bean, so it must be the same list the adapter holds.
     */
    private ArrayList<PhotoBean> photos = new ArrayList<>();

    /**
     * Read inside loadAlbum's posted task, so the value at run time counts, not the value when
     * loadAlbum was called.
     */
    private boolean albumMode;//是否是相册模式。

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PpFragmentPickPhotoBinding.inflate(getLayoutInflater());
        // Activity-scoped, so the same instance is returned for every fragment of this activity;
        // initController runs again on each view creation.
        viewModel = new ViewModelProvider(requireActivity()).get(PhotoViewModel.class);
        viewModel.initController();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initObserve();
        initView();
    }

    /**
     * 初始化Intent数据
     */
    private void initData() {
        Intent intent = requireActivity().getIntent();
        // Stored on the shared view model rather than in this fragment, so the adapter and camera
        // logic read it from there.
        viewModel.pickEntity = intent.getParcelableExtra("intent_key_pick_photo_params");
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initObserve() {
        // The fragment is the lifecycle owner, so changes arrive only while it is at least
        // started, and the observer is removed when it is destroyed.
        PhotoPickController.getInstance().pickedPhotos.observe(this, new Observer<ArrayList<PhotoBean>>() {
            @Override
            public void onChanged(ArrayList<PhotoBean> photoBeans) {
                refreshPhotos(photoBeans);
            }
        });
    }


    private void initView() {
        recyclerView = binding.photoRecyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

    }

    private View createCameraView() {
        emptyView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.pp_layout_camera_empty_view, null);
        RelativeLayout layoutCamera = emptyView.findViewById(R.id.layout_camera);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Matches one cell of the four-column grid, e.g. a 1080 px wide screen gives a 270 × 270
        // px camera tile.
        int itemWidth = displayMetrics.widthPixels / 4;
        RelativeLayout.LayoutParams itemParam = (RelativeLayout.LayoutParams) layoutCamera.getLayoutParams();
        itemParam.width = itemWidth;
        itemParam.height = itemWidth;
        layoutCamera.setLayoutParams(itemParam);
        layoutCamera.setOnClickListener(new DelayedClickListener(v -> openCamera(v)));
        return emptyView;
    }

    private void openCamera(View v) {
        viewModel.openCamera(requireActivity());
    }

    private View createEmptyPhotoView() {
        emptyView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        TextView tv = emptyView.findViewById(R.id.tv_empty_desc);
        tv.setText(R.string.no_photo_sub);
        return emptyView;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshPhotos(ArrayList<PhotoBean> photoBeans) {
        // Stores the new list reference, then redraws every cell so tick marks follow. Before the
        // first loadAlbum the adapter is null, and only the view-model value changes.
        viewModel.selectedPhotos = photoBeans;
        if (photoAdapter != null) {
            photoAdapter .notifyDataSetChanged();
        }
    }

    public void loadAlbum(int albumIndex) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing() || getActivity().isDestroyed()) return;
                // Takes the current picks before the adapter is built, so the first draw already
                // shows the right ticks without waiting for the observer.
                viewModel.selectedPhotos = PhotoPickController.getInstance().pickedPhotos.getValue();
                PhotoPickLoader loader = PhotoPickLoader.getInstance();
                albums = loader.getAlbumList();
                // In album mode with no camera folder selected, the grid gets an empty list, so
                // the adapter shows its empty view: the camera tile when the pick parameters allow
                // the camera, otherwise the no-photo message. In every other case albumIndex must
                // lie in 0..albums.size()-1, or albums.get throws.
                if (!viewModel.isCameraFolderSelected() && albumMode) {
                    if (!viewModel.pickEntity.isSupportCamera()) {
                        emptyView = createEmptyPhotoView();
                    } else {
                        emptyView = createCameraView();
                    }
                    photos = new ArrayList<>();
                } else {
                    emptyView = createEmptyPhotoView();
                    photos = albums.get(albumIndex).getImageItems();
                }

                // A new adapter on each call, with separate layouts for photo cells and section
                // headers.
                photoAdapter = new PickPhotoSectionAdapter(R.layout.pp_album_grid_item
                        , R.layout.pp_album_grid_head
                        , photos
                        , getActivity()
                        , viewModel.pickEntity);
                photoAdapter.setEmptyView(emptyView);
                // Only clicks on these child views reach the listener below.
                photoAdapter.addChildClickViewIds(R.id.iv_album_item, R.id.checkbox_container, R.id.checkbox, R.id.view_background);
                photoAdapter.setOnItemChildClickListener(new DelayedItemChildClickListener(new DelayedItemChildClickListener.onDelayItemClick() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        PhotoBean photoBean = photos.get(position);
                        // The checkbox or its container toggles the selection. A tap on the image
                        // or its background opens the photo with its grid position and this
                        // album's index.
                        if (view.getId() == R.id.checkbox_container || view.getId() == R.id.checkbox) {
                            viewModel.togglePhoto(requireActivity(), photoBean);
                        } else {
                            viewModel.onPhotoClick(requireActivity(), photoBean, position, albumIndex);
                        }
                    }
                }));
                recyclerView.setAdapter(photoAdapter);
            }
        });

    }

    /**
     * Read when loadAlbum's task runs on the main thread, so call it before loadAlbum.
     */
    public void setAlbumMode(boolean albumMode) {
        this.albumMode = albumMode;
    }


}
