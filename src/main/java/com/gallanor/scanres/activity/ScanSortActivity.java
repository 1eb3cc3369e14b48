/*
 * Drag-to-reorder screen for pages in a three-column grid. The list arrives and leaves under the
 * "imageList" extra. The adapter reads and moves items in that same imageList field, so what
 * onBackPressed returns is the list in its new order. Each item must implement SortItemInterface,
 * because binding casts to it. ItemTouchHelper with SortItemTouchCallback drives the drag and
 * reaches the adapter through ItemTouchStatus.
 */
package com.gallanor.scanres.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common.CommonActivity;
import com.gallanor.comres.itf.SortItemInterface;
import com.gallanor.imageloader.load.ImageLoader;
import com.gallanor.scanres.R;
import com.gallanor.scanres.adapter.ItemTouchStatus;
import com.gallanor.scanres.databinding.CamActivityScanSortBinding;
import com.gallanor.scanres.databinding.ScanItemSortBinding;
import com.gallanor.scanres.listener.SortItemTouchCallback;

import java.util.ArrayList;

/**
 * Drag-to-reorder grid of pages (scanned images or exam-paper pages). Leaving returns the list, in its new order, as the result.
 */
public class ScanSortActivity extends CommonActivity {
    private ArrayList<Parcelable> imageList;

    /**
     * The new order comes back only through setResult, so only a caller that started this screen
     * for a result receives it.
     */
    public static Intent createIntent(Context context, ArrayList<? extends Parcelable> imageList) {
        Intent intent = new Intent(context, ScanSortActivity.class);
        intent.putParcelableArrayListExtra("imageList", imageList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CamActivityScanSortBinding binding = CamActivityScanSortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Expected to be non-null: getItemCount calls size() on it.
        imageList = getIntent().getParcelableArrayListExtra("imageList");
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(R.string.set_quality_order);
        // The title arrow goes through onBackPressed too, so both the arrow and the system back
        // key return the list.
        binding.commonTitleBar.titleBarReturn.setOnClickListener(v -> onBackPressed());
        binding.ivCloseTip.setOnClickListener(v -> binding.llNotice.setVisibility(View.GONE));
        SortAdapter adapter = new SortAdapter();
        binding.tvScannedFiles.setLayoutManager(new GridLayoutManager(this, 3));
        binding.tvScannedFiles.setAdapter(adapter);
        // The callback gets the adapter, so drag steps reach onItemMove and the end of a drag
        // reaches onItemClear.
        new ItemTouchHelper(new SortItemTouchCallback(adapter)).attachToRecyclerView(binding.tvScannedFiles);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("imageList", imageList);
        // The result is RESULT_OK even when nothing moved. It is set before super.onBackPressed
        // finishes the activity, so the caller receives it.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    private class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchStatus {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. The
            // binding is not kept and is bound again from itemView in onBindViewHolder.
            return new RecyclerView.ViewHolder(ScanItemSortBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ScanItemSortBinding item = ScanItemSortBinding.bind(holder.itemView);
            ImageLoader.with(holder.itemView.getContext()).load(((SortItemInterface) imageList.get(position)).getDisplayImage()).into(item.ivSorted);
            // The label is one-based: position 0 shows "1".
            item.tvSortedIndex.setText(String.valueOf(position + 1));
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Negative positions, such as RecyclerView.NO_POSITION (-1), are refused and nothing
            // moves.
            if (fromPosition < 0 || toPosition < 0) {
                return false;
            }
            // Remove, then insert. Moving 0 to 2 in [A,B,C,D] removes A to give [B,C,D], then
            // inserts it at 2 to give [B,C,A,D].
            imageList.add(toPosition, imageList.remove(fromPosition));
            // Only the move is animated. The index labels on the other cells stay stale until
            // onItemClear.
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemClear(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // A full refresh when the drag ends rebinds every cell, so the labels match the new
            // order again.
            notifyDataSetChanged();
        }
    }
}
