/*
 * Shows a grid of at most 9 photos plus a trailing add tile while fewer than 9 are present, and
 * turns drag, tap and delete gestures into events on ClockInVM. Drag callbacks from
 * ItemDragListener enlarge the picked item, post a from/to position model to the view model and
 * animate the move, while the photo list itself is only changed here by delete and setPhotos. The
 * photo list is shared by reference with whoever passes it in or reads the public field. Integer
 * codes 1, 3 and 5 go to the event LiveData for add, delete and drag end.
 */
package diyi.book.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalriro.widget.AspectRatioImageView;
import com.jalrorix.util.Utils;

import core.easyPhotos.models.album.entity.Photo;

import diyi.book.R;
import diyi.book.bean.ClockInChangeImgPositionModel;
import diyi.book.clockIN.ItemDragListener;
import diyi.book.vm.ClockInVM;

import java.util.ArrayList;
import java.util.List;

public class DragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDragListener {

    /**
     * Public and held by reference, so removals made by the delete button are visible to the
     * caller that supplied the list.
     */
    public List<Photo> photos;
    private Context context;
    ClockInVM viewModel;

    public DragAdapter(Context context, List<Photo> photos, ClockInVM viewModel) {
        this.context = context;
        this.photos = photos;
        this.viewModel = viewModel;
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // Positions come from the binding adapter, so they match this adapter's own item indices.
        int fromPosition = srcHolder.getBindingAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = targetHolder.getBindingAdapterPosition();//得到目标ViewHolder的position
        // Keeps the add tile out of moves: with 3 photos the add tile sits at index 3, which fails
        // the check, so nothing is posted or moved.
        if (fromPosition < photos.size() && toPosition < photos.size()) {
            ClockInChangeImgPositionModel clockInChangeImgPositionModel = new ClockInChangeImgPositionModel(fromPosition, toPosition);
            viewModel.getChangeImgPosLiveData().postSuccess(clockInChangeImgPositionModel);
            notifyItemMoved(fromPosition, toPosition);
        }
        // Runs even when the move was rejected, so the enlarged item is always restored and event
        // 5 is posted.
        onItemCleared(srcHolder);
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder srcHolder) {
        // 1.2 表示将要被放大到1.2倍。默认值为1是不进行放大
        srcHolder.itemView.setScaleX(1.2f);
        srcHolder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemCleared(RecyclerView.ViewHolder srcHolder) {
        // Undoes the 1.2 scale set in onItemSelected.
        srcHolder.itemView.setScaleX(1.0f);
        srcHolder.itemView.setScaleY(1.0f);
        viewModel.getEventLiveData().postSuccess(5);
    }

    /**
     * Gives one path per photo, in list order, read from each photo's path.
     */
    public List<String> getImagePaths(){
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
             paths.add(photos.get(i).path);
        }
        return paths;
    }

    @Override
    public int getItemViewType(int position) {
        if (photos.size() == 0) {
            return 0;
        }
        if (photos.size() == 9) {
            return 1;
        } else {
            if (position < photos.size()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Replaces the reference rather than copying, and refreshes every row.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder vh = (PhotoViewHolder) holder;
            // Photos with a uri go through the picker's image engine; the others load their path with Glide.
            if (photos.get(position).uri != null){
                core.easyPhotos.setting.Setting.imageEngine.loadPhoto(vh.image.getContext(), photos.get(position).uri, vh.image);
            }else{
                Glide.with(vh.image.getContext()).load(photos.get(position).path).into(vh.image);
            }

            vh.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.getPreViewLiveData().postSuccess(position);
                }
            });

            vh.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the photo at the bind-time position, then a full refresh re-numbers
                    // all rows and event 3 is posted.
                    photos.remove(photos.get(position));
                    notifyDataSetChanged();
                    viewModel.getEventLiveData().postSuccess(3);
                }
            });
        } else if (holder instanceof AddViewHolder) {
            AddViewHolder ah = (AddViewHolder) holder;
            ah.bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.getEventLiveData().postSuccess(1);
                }
            });

            // On phones the add icon is shrunk to 32dp; tablets keep the layout's own size.
            if (!Utils.isTablet(context)) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ah.addIcon.getLayoutParams();
                layoutParams.width = Utils.dp2px(context,32.0f);
                layoutParams.height = Utils.dp2px(context,32.0f);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 1 inflates a photo row; every other value gives the add tile.
        if (viewType == 1) {
            return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_drag, parent, false));
        } else {
            return new AddViewHolder(LayoutInflater.from(context).inflate(R.layout.item_drag_add, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile below the limit: 5 photos give 6 items, 9 photos give 9.
        if (photos.size() < 9) {
            return photos.size() + 1;
        } else {
            return photos.size();
        }
    }

    /**
     * Holds the photo image and the delete area of one photo row.
     */
    final class PhotoViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout deleteLayout;
        AspectRatioImageView image;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            deleteLayout = itemView.findViewById(R.id.delectLy);
        }
    }

    /**
     * Holds the tappable background and the icon of the add tile.
     */
    final class AddViewHolder extends RecyclerView.ViewHolder {

        View bgView;
        ImageView addIcon;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            addIcon = itemView.findViewById(R.id.addicon);
            bgView = itemView.findViewById(R.id.bg_view);

        }
    }
}
