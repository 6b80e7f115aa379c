/*
 * Each bind decodes the file at the position into the cell and installs a fresh click handler that
 * captures that file. In delete mode the handler toggles the file in selectedFiles and rebinds the
 * cell to show or hide the selected mark. It then calls clickListener, which therefore sees the
 * selection already updated.
 */
package app.tattoo.editor.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telleTro.sTattosIncPIC.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of saved images. Each cell's tag is its Integer position and its click goes to
 * clickListener; in delete mode a tap also selects or unselects the file.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {
    public View.OnClickListener clickListener;
    public boolean deleteMode;
    /**
     * Public and replaceable; after changing it, a caller must notify the adapter, as RecyclerView
     * requires.
     */
    public List<File> files;
    public List<File> selectedFiles = new ArrayList<>();
    private final Context context;

    public GalleryAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.avyayaya_item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final File file = files.get(position);
        holder.image.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        // The mark shows only in delete mode, even when selectedFiles still holds files from
        // before.
        holder.selected.setVisibility(deleteMode && selectedFiles.contains(file) ? View.VISIBLE : View.GONE);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteMode) {
                    // remove returns false when the file was absent, so one tap adds it and the
                    // next tap removes it. File equality compares paths.
                    if (!selectedFiles.remove(file)) {
                        selectedFiles.add(file);
                    }
                    // Uses the holder's current position, not the bound one, since items may have
                    // moved since binding.
                    notifyItemChanged(holder.getAdapterPosition());
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View selected;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivImage);
            selected = itemView.findViewById(R.id.vSelected);
        }
    }
}
