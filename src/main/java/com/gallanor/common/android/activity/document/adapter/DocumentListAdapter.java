/*
 * Shows a given list of DocumentFile as rows of file name and size; the click listener is read at
 * tap time and gets the holder's current position, so it can be set after binding.
 */
package com.gallanor.common.android.activity.document.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common.android.R;
import com.gallanor.common.android.activity.document.model.DocumentFile;

import java.io.File;
import java.util.List;

/**
 * Rows of documents: the file name and its size. A tap goes to the click listener with the row's
 * position.
 */
public class DocumentListAdapter extends RecyclerView.Adapter<DocumentListAdapter.Holder> {

    public interface OnDocumentClickListener {
        void onDocumentClick(View view, int position);
    }

    private final Context context;
    private final List<DocumentFile> documents;
    private OnDocumentClickListener listener;

    public DocumentListAdapter(Context context, List<DocumentFile> documents) {
        this.context = context;
        // The list is kept, not copied; after changing it the caller has to tell the adapter with
        // a notify call.
        this.documents = documents;
    }

    public void setOnDocumentClickListener(OnDocumentClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.layout_document_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // Name and size come from the file on disk at bind time; File.length gives 0 for a missing
        // file.
        File file = new File(documents.get(position).getPath());
        holder.title.setText(file.getName());
        // formatFileSize turns the byte count into a short text with a unit.
        holder.size.setText(Formatter.formatFileSize(context, file.length()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition rather than the bound position, so a row moved since
                    // binding reports where it is now; a row being removed gives NO_POSITION,
                    // which is -1.
                    listener.onDocumentClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView size;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.document_title);
            size = itemView.findViewById(R.id.document_size);
        }
    }
}
