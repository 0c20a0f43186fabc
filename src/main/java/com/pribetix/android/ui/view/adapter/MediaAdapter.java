/*
 * Binds a list of video file paths to grid cells. setItems copies the paths into the adapter's own
 * list, and each bind decodes a thumbnail from the file and shows the file's name. A tap calls the
 * OnMediaClickListener given at construction with that cell's path.
 */
package com.pribetix.android.ui.view.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The gallery grid: one device video a cell (its thumbnail and name); a tap hands its path on. */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {

    public interface OnMediaClickListener {
        void onMediaClick(String path);
    }

    private final OnMediaClickListener listener;
    private final List<String> items = new ArrayList<>();

    public MediaAdapter(OnMediaClickListener listener) {
        this.listener = listener;
    }

    /**
     * The paths are copied, so later changes to the caller's list do not reach the grid.
     */
    public void setItems(List<String> paths) {
        items.clear();
        items.addAll(paths);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = items.get(position);
        // The thumbnail is decoded from the file itself each time a cell binds; a file that yields
        // no frame gives a null bitmap.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        holder.thumbnail.setImageBitmap(thumbnail);
        // Only the last path segment is shown: "/storage/clips/a.mp4" shows "a.mp4".
        holder.name.setText(new File(path).getName());
        // The click listener is replaced on every bind, so a recycled cell reports its current
        // path.
        holder.itemView.setOnClickListener(v -> listener.onMediaClick(path));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image_thumbnail);
            name = view.findViewById(R.id.text_name);
        }
    }
}
