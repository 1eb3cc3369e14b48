/*
 * Shows the device's albums as a vertical list and opens the detail screen for the tapped album.
 * onViewCreated reads the pick parameters from the host activity's Intent and prepares the list
 * and an empty view. loadAlbums, called from outside, then builds the adapter on the main thread
 * from PhotoPickLoader's album list. The tapped row position is passed on as the album index,
 * since the adapter shows that same list in that same order.
 */
package com.gallanor.photopick.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.photopick.PhotoPickLoader;
import com.gallanor.photopick.R;
import com.gallanor.photopick.activity.AlbumDetailActivity;
import com.gallanor.photopick.adapter.PickAlbumAdapter;
import com.gallanor.photopick.base.BaseFragment;
import com.gallanor.photopick.databinding.PpFragmentAlbumBinding;
import com.gallanor.photopick.entity.AlbumBean;

import java.util.List;

public class AlbumFragment extends BaseFragment {
    private PpFragmentAlbumBinding binding;

    private RecyclerView recyclerView;
    private View emptyView;
    private PickAlbumAdapter albumAdapter;

    private PickPhotoEntity pickParams;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent; the binding is kept for
        // initView.
        binding = PpFragmentAlbumBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    /**
     * 初始化Intent数据
     */
    private void initData() {
        Intent intent = requireActivity().getIntent();
        // Null when the activity was started without this key; the value is forwarded unchanged to
        // AlbumDetailActivity on each tap.
        pickParams = intent.getParcelableExtra("intent_key_pick_photo_params");
    }

    private void initView() {
        recyclerView = binding.photoRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        initEmptyView();
    }

    private void initEmptyView() {
        // Built once per view and kept in a field, because loadAlbums hands it to each new adapter
        // to show when the album list is empty.
        emptyView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        TextView tv = emptyView.findViewById(R.id.tv_empty_desc);
        tv.setText(R.string.no_photo_sub);
    }


    /**
     * Posts to the main looper, so it may be called from any thread. It does nothing if the
     * fragment is detached or its activity is finishing or destroyed. It relies on onViewCreated
     * having run, because recyclerView and emptyView are set there. Each call replaces the adapter
     * with a fresh one built from the loader's current album list.
     */
    public void loadAlbums() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing() || getActivity().isDestroyed()) return;
                PhotoPickLoader loader = PhotoPickLoader.getInstance();
                List<AlbumBean> albums = loader.getAlbumList();
                albumAdapter = new PickAlbumAdapter(R.layout.pp_item_album, albums);
                albumAdapter.setEmptyView(emptyView);
                albumAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position is the index into the loader's album list, e.g. tapping the
                        // third row opens album 2.
                        startActivity(AlbumDetailActivity.createIntent(requireActivity(), pickParams, position));

                    }
                });
                recyclerView.setAdapter(albumAdapter);
            }
        });

    }
}
