/*
 * Shows DocumentItemHolder rows of title and document count, as loadDocumentTypes builds them;
 * taps go to the listener, read at tap time, with the holder's current position.
 */
package com.gallanor.common.android.activity.document.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.document.model.DocumentItemHolder;

import java.util.List;

/**
 * Rows of document types: the type's title and how many documents it has. A tap goes to the
 * click listener with the row's position.
 */
public class DocumentTypeAdapter extends RecyclerView.Adapter<DocumentTypeAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<DocumentItemHolder> types;
    private OnItemClickListener listener;

    public DocumentTypeAdapter(Context context, List<DocumentItemHolder> types) {
        this.context = context;
        // The list is kept, not copied, so changes to it show only after a notify call.
        this.types = types;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.layout_document_sort_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        DocumentItemHolder type = types.get(position);
        holder.title.setText(type.getTitle());
        // String.valueOf is needed because setText with an int would look the number up as a
        // string resource.
        holder.count.setText(String.valueOf(type.getCount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the row's position at tap time, or NO_POSITION,
                    // which is -1, for a row being removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView count;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sort_title);
            // The view with the sort_size id holds the document count here, not a byte size.
            count = itemView.findViewById(R.id.sort_size);
        }
    }
}
