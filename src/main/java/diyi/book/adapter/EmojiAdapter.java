/*
 * Shows a grid of emoji images from DyEmojiModel entries and reports a tap with its position and
 * model to an EmojiSelectListener. setEmojis supplies both the list and the listener and must be
 * called before rows appear, since a null list reports no items.
 */
package diyi.book.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.commonlib.model.DyEmojiModel;

import diyi.book.R;
import diyi.book.listener.EmojiSelectListener;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter {

    List<DyEmojiModel> emojis;

    EmojiSelectListener listener;

    /**
     * Ignores taps when no listener has been set.
     */
    private void onItemClick(int adapterPosition, View view) {
        if (listener != null) {
            listener.onEmojiItemSelect(adapterPosition, emojis.get(adapterPosition));
        }
    }

    /**
     * Replaces the list and listener together and refreshes all rows.
     */
    public void setEmojis(List<DyEmojiModel> emojis,
                          EmojiSelectListener emojiSelectListener) {
        this.emojis = emojis;
        emojis.size();
        for (DyEmojiModel model : emojis) {
        }
        this.listener = emojiSelectListener;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EmoJiHolder myHolder = (EmoJiHolder) holder;
        // The model resolves its own drawable resource id from the context before the drawable is
        // loaded.
        int resId = emojis.get(position).getDrawableResId(myHolder.emojiImage.getContext());
        myHolder.emojiImage.setImageDrawable(ContextCompat.getDrawable(myHolder.emojiImage.getContext(), resId));
        // The bind-time position is captured, so the tap reports the index the row had when it was
        // bound.
        myHolder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    @Override
    public int getItemCount() {
        // A list not yet set gives an empty grid.
        return emojis == null ? 0 : emojis.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tools_emoji_item_layout, parent, false);
        return new EmoJiHolder(view);
    }

    public class EmoJiHolder extends RecyclerView.ViewHolder {

        ImageView emojiImage;

        public EmoJiHolder(@NonNull View itemView) {
            super(itemView);
            emojiImage = itemView.findViewById(R.id.iv_expression);
        }
    }

}
