/*
 * Shows a list of Song entries as RecyclerView rows inflated from song_item and reports taps to an
 * ItemListener. onCreateViewHolder inflates a row, and ViewHolder looks up its title and share
 * views once. onBindViewHolder fills in the title and attaches two click handlers that pass the
 * row's adapter position to the listener. The owner sets the public listener field, and row clicks
 * call it.
 */
package music.player.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensarel.amroalswadi.R;

import java.util.ArrayList;

/** The playlist's rows: each shows a song's title and a share control. */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {

    /** Called with the index of the row that was tapped or whose share control was pressed. */
    public interface ItemListener {
        void onSongClick(int index);

        void onShareClick(int index);
    }

    /**
     * Must be set before any row or share control is clicked, because the handlers call it with no
     * null check.
     */
    public ItemListener listener;
    private final ArrayList<Song> songs;
    private final Context context;

    public SongAdapter(ArrayList<Song> songs, Context context) {
        // The list is kept by reference, so later changes the caller makes to it are what
        // getItemCount and binding see.
        this.songs = songs;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.song_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title.setText(songs.get(position).title);
        // Both handlers are replaced on every bind, so a recycled holder always reports the
        // position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSongClick(position);
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShareClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View share;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            share = itemView.findViewById(R.id.share);
        }
    }
}
