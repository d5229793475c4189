/*
 * Shows the play queue and keeps SongManager's current index on the same song while rows are
 * deleted, dismissed or moved. The adapter edits the list it was given directly, not a copy. After
 * changing the current index, it saves the index in the "sharedPref" preferences. It registers
 * itself with MediaPlayerService on construction, and songChangedAction rebinds each row so the
 * cyan highlight follows the current index. Tapping a title plays that song and makes its row
 * current, and the row's button deletes it unless it is the current song.
 */
package com.meldeto;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.guestre.FragmentSwipDetector;
import com.quadania.SongManager;
import com.quadania.SongProperty;
import com.quadania.TitleImageValue;
import com.hit.musicplayer.R;
import com.music.sohit.musicplayer.PlayerFragmentActivity;
import com.services.MediaPlayerService;
import com.solreRa.SongListener;

import java.util.Collections;
import java.util.List;

public class CurrentListAdapter extends RecyclerView.Adapter<CurrentListAdapter.ListViewHolder>
    implements ItemTouchHelperAdapter, SongListener{


    List<SongProperty> songList;
    Context context;

    public CurrentListAdapter(List<SongProperty> songList,Context context) {
       this.songList=songList;
        this.context = context;
        MediaPlayerService.addSongListener(this);
    }


    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.current_list_card_view,
                parent,
                false);
        ListViewHolder pvh=new ListViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        holder.textView.setText(songList.get(position).getListTitle());
        // Colour is set in both branches because a recycled row keeps its old text colour.
        if(SongManager.getCurrentIndex() == position) {
            holder.textView.setTextColor(Color.CYAN);
        } else {
            holder.textView.setTextColor(Color.WHITE);
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position and song id are read at click time. The clicked position then
                // becomes the current index.
                int tapped = holder.getAdapterPosition();
                int id = songList.get(tapped).getId();
                MediaPlayerService.playSong(id, SongManager.getIdSongMap());

                SongManager.setCurrentIndex(tapped);

            }
        });
        holder.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    int tapped = holder.getAdapterPosition();
                    if (SongManager.getCurrentIndex() != tapped) {

                        // Only rows other than the current one reach deleteItem from here, and
                        // deleteItem lowers the index for rows before it.
                        deleteItem(tapped);

                    } else {
                        Toast.makeText(context, "Currently plating this song", Toast.LENGTH_SHORT).show();
                    }
                }


        });

        // context must be a PlayerFragmentActivity, or this cast throws ClassCastException.
        holder.cv.setOnTouchListener(new FragmentSwipDetector((PlayerFragmentActivity) context));
    }


    /**
     * Same remove-then-insert as the base adapter, but it leaves SongManager's current index
     * untouched, unlike onItemMove.
     */
    public void moveItem(int fromPosition, int toPosition) {
        final SongProperty model = songList.remove(fromPosition);
        songList.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Same diff as AbstractRecyclerAdapter.animateTo; here removals go through deleteItem, so each
     * one also adjusts and saves the current index.
     */
    public void animateTo(List<SongProperty> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<SongProperty> newModels) {
        for (int i = songList.size() - 1; i >= 0; i--) {
            final TitleImageValue model = songList.get(i);
            if (!newModels.contains(model)) {
                deleteItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<SongProperty> newModels) {
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final SongProperty model = newModels.get(i);
            if (!songList.contains(model)) {
                addItem(model, i);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<SongProperty> newModels) {
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final TitleImageValue model = newModels.get(toPosition);
            final int fromPosition = songList.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }



    /**
     * Looks up the title, delete button and card once per holder, so binding only sets content.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageButton imageButton;
        CardView cv;
        public ListViewHolder(View itemview) {
            super(itemview);

            textView= (TextView) itemview.findViewById(R.id.current_textView1);
            imageButton= (ImageButton) itemview.findViewById(R.id.current_imageButton);
            cv= (CardView) itemview.findViewById(R.id.card_view);
        }

    }

    public void addItem(SongProperty dataObj, int index) {
        songList.add(index, dataObj);
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        notifyDataSetChanged();
        // Removing a song before the current one shifts the current index down.
        if(index <= SongManager.getCurrentIndex()) {
            // Example: with current index 4, deleting row 2 makes it 3, deleting row 4 itself
            // leaves 4, and deleting row 6 changes nothing.
            if(index < SongManager.getCurrentIndex()) {
                int newIndex = SongManager.getCurrentIndex() - 1;
                SongManager.setCurrentIndex(newIndex);
            }

        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // The index is saved before the row is removed but already reflects the removal; commit
        // writes synchronously.
        editor.putInt("lastPlayedSOngIndex", SongManager.getCurrentIndex()).commit();

        songList.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * indexes must be ascending; each earlier removal lowers the later targets by one, so [1, 3]
     * deletes row 1 and then row 2.
     */
    public void deleteMultipleItem(List<Integer> indexes) {

        for(int i = 0; i < indexes.size();i++) {
            deleteItem(indexes.get(i)-i);
        }
    }

    public void deleteMultipleItems(List<Integer> indexes) {

        // No shift is applied here, so the indexes must already allow for earlier removals, as a
        // list in descending order does.
        for(Integer id : indexes) {
            deleteItem(id);
        }
    }

    @Override
    public int getItemCount() {
        return songList.size();
    }

    @Override
    public void songChangedAction() {
        // Rebinding every row recolours the titles against the new current index.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDismiss(int position) {
        // Dismissing the current row or any row before it lowers the index by one: with current 3,
        // dismissing row 1 or row 3 gives 2, while dismissing row 5 leaves 3.
        if(position <= SongManager.getCurrentIndex()) {
            int newIndex = SongManager.getCurrentIndex() - 1;
            SongManager.setCurrentIndex(newIndex);
        }
        songList.remove(position);
        notifyItemRemoved(position);
        SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saved after the removal, unlike in deleteItem, under the same key.
        editor.putInt("lastPlayedSOngIndex", SongManager.getCurrentIndex()).commit();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps carry the row one step at a time, which equals removing it and inserting
        // it at toPosition: moving 1 to 3 in [A, B, C, D] gives [A, C, D, B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(songList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(songList, i, i - 1);
            }
        }

        // Only a move that crosses or starts at the current song changes the current index.
        if( (fromPosition <= SongManager.getCurrentIndex() || toPosition <= SongManager.getCurrentIndex()) && (
                fromPosition >= SongManager.getCurrentIndex() || toPosition >=SongManager.getCurrentIndex())) {

            // A row from after the current song dropped at or before it pushes the current song
            // down one: with current 2, moving 4 to 1 makes it 3.
            if (fromPosition > SongManager.getCurrentIndex() && toPosition <= SongManager.getCurrentIndex()) {


                SongManager.setCurrentIndex(SongManager.getCurrentIndex() + 1);

                SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("lastPlayedSOngIndex", SongManager.getCurrentIndex()).commit();

            } else {
                // A row from before the current song dropped at or after it pulls the current song
                // up one: with current 2, moving 0 to 3 turns [A, B, C, D] into [B, C, D, A], and
                // C goes from 2 to 1.
                if (fromPosition < SongManager.getCurrentIndex() && toPosition >= SongManager.getCurrentIndex()) {
                    SongManager.setCurrentIndex(SongManager.getCurrentIndex() - 1);

                    SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("lastPlayedSOngIndex", SongManager.getCurrentIndex()).commit();
                }
               else {
                    // Moving the current row itself carries the index along to toPosition.
                    if (fromPosition == SongManager.getCurrentIndex()) {
                        SongManager.setCurrentIndex(toPosition);

                        SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
                        final SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("lastPlayedSOngIndex", SongManager.getCurrentIndex()).commit();
                    }
                }

            }
        }
                notifyItemMoved(fromPosition, toPosition);
        // true reports the move as applied.
        return true;
    }
}
