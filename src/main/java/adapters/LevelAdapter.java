/*
 * Shows a list of Level objects as grid items. onCreateViewHolder inflates level_item, Holder
 * keeps its TextView, and onBindViewHolder sets the number, a background and the one shared click
 * listener. Whether an item looks locked is decided at each bind from the application's current
 * unlock_level, so a change to unlock_level shows only after items are bound again.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import game.GameApp;

import java.util.List;

import lorbelix.com.jumpleftright.R;

import models.Level;

/**
 * Items of the level grid: each shows its level number, and levels above GameApp.unlock_level
 * look locked. A click on an item goes to the listener given by setOnClickListener.
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.Holder> {

    private List<Level> levels;
    /**
     * One listener for every item; it gets only the clicked view, so working out which level was
     * picked is left to the listener.
     */
    private View.OnClickListener onClickListener;

    public LevelAdapter(List<Level> levels) {
        this.levels = levels;
    }

    /**
     * Items bound before this call keep the listener they had until they are bound again.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.level_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        int level = levels.get(position).level;
        // The cast requires the application object to be a GameApp.
        GameApp app = (GameApp) holder.itemView.getContext().getApplicationContext();
        holder.tv.setText(String.valueOf(level));
        // With unlock_level 1, level 1 gets btevent and level 2 gets btdisable. Locked items still
        // receive the listener on the next line.
        holder.itemView.setBackgroundResource(level > app.unlock_level ? R.drawable.btdisable : R.drawable.btevent);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv;

        Holder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
