/*
 * Binds one asset path per cell. onBindViewHolder reads the path at the position, tags the cell
 * with that position and decodes the image through Avyayaya_FaceAgingActivity_AA.openStream. The
 * shared clickListener has to read the tag to learn which path was tapped. It must be set before
 * cells are bound, since binding copies its current value onto each cell.
 */
package app.effects.core.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telleTro.sTattosIncPIC.Avyayaya_FaceAgingActivity_AA;
import com.telleTro.sTattosIncPIC.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Grid of asset images given as "file:///android_asset/..." paths. Each cell's tag is its Integer
 * position and its click goes to clickListener; an empty path is the "none" cell.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    public View.OnClickListener clickListener;
    private final Context context;
    private final List<String> paths;

    public StickerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.avyayaya_item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String path = paths.get(position);
        // The position is boxed to an Integer, so a listener reads it back with getTag and a cast.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
        holder.none.setVisibility(path.isEmpty() ? View.VISIBLE : View.GONE);
        // Clears any image left in a recycled cell, so an empty path or a failed decode shows a
        // blank cell rather than the previous sticker.
        holder.image.setImageBitmap(null);
        if (!path.isEmpty()) {
            try (InputStream in = Avyayaya_FaceAgingActivity_AA.openStream(path, context)) {
                holder.image.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // On a read failure the cell stays blank and the error is only printed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView none;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivSticker);
            none = itemView.findViewById(R.id.tvNone);
        }
    }
}
