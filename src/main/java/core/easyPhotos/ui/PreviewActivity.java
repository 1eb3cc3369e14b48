/*
 * Full-screen pager over the static Result photos. A horizontal recycler view snaps to one photo
 * per page and starts at the index from the intent. A counter such as "3/7" follows the page
 * whenever scrolling settles. Images load through Setting.imageEngine, or Glide when none is set.
 * Result must be filled before start, since the adapter reads it live.
 */
package core.easyPhotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import core.easyPhotos.engine.GlideEngine;
import core.easyPhotos.engine.ImageEngine;
import core.easyPhotos.result.Result;
import core.easyPhotos.setting.Setting;

import diyi.book.databinding.ActivityPreviewEasyPhotosBinding;

/** Shows the photos of {@link Result} one a page, from the given one on. */
public class PreviewActivity extends AppCompatActivity {
    static final String EXTRA_ALBUM_ITEM_INDEX = "keyOfPreviewAlbumItemIndex";
    static final String EXTRA_PHOTO_INDEX = "keyOfPreviewPhotoIndex";

    private ActivityPreviewEasyPhotosBinding binding;
    private LinearLayoutManager layoutManager;

    /**
     * currIndex is a zero-based position in Result.photos.
     */
    public static void start(Activity act, int albumItemIndex, int currIndex, boolean isShowCamera) {
        Intent intent = new Intent(act, PreviewActivity.class);
        intent.putExtra(EXTRA_ALBUM_ITEM_INDEX, albumItemIndex);
        intent.putExtra(EXTRA_PHOTO_INDEX, currIndex);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewEasyPhotosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvDone.setOnClickListener(v -> finish());
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.rvPhotos.setLayoutManager(layoutManager);
        binding.rvPhotos.setAdapter(new PhotosAdapter());
        // Snapping makes each fling stop on one photo, so the first completely visible position is
        // the current page.
        new PagerSnapHelper().attachToRecyclerView(binding.rvPhotos);
        int index = getIntent().getIntExtra(EXTRA_PHOTO_INDEX, 0);
        binding.rvPhotos.scrollToPosition(index);
        // Shown right away because the initial jump fires no idle scroll state; index 2 of 5
        // photos reads "3/5".
        showNumber(index);
        binding.rvPhotos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                // The position can be -1 when no item is fully visible, and showNumber ignores
                // that.
                if (state == RecyclerView.SCROLL_STATE_IDLE) showNumber(layoutManager.findFirstCompletelyVisibleItemPosition());
            }
        });
    }

    private void showNumber(int index) {
        // Shows a one-based position over the total; a negative index leaves the text unchanged.
        if (index >= 0) binding.tvNumber.setText((index + 1) + "/" + Result.photos.size());
    }

    private static class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // Each page takes the recycler's current width, so one photo fills the visible area.
            view.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The engine is looked up on every bind, so a change to Setting.imageEngine applies to
            // photos bound after it.
            ImageEngine engine = Setting.imageEngine != null ? Setting.imageEngine : GlideEngine.getInstance();
            engine.loadPhoto(holder.itemView.getContext(), Result.photos.get(position).uri, (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return Result.photos.size();
        }
    }
}
