/*
 * Binds a JSONArray of room users to a RecyclerView. Each entry's "nickname" and "picurl" fill one
 * cell, with empty strings as the fallback when a key is missing.
 */
package com.mg.werewolfandroid.module.game.content;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mg.common.util.JSONUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grid cells for a list of room users (observers or the speaking queue): head picture and
 * nickname of each JSON entry. A null array shows nothing.
 */
public class GameUserAdapter extends RecyclerView.Adapter<GameUserAdapter.ViewHolder> {
    private Context context;
    /**
     * The array is kept by reference and is not copied.
     */
    private JSONArray list;

    public GameUserAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_game_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An entry that is not a JSON object is only logged. The recycled holder then keeps the
        // text and picture of the row it showed before.
        try {
            JSONObject user = list.getJSONObject(position);
            holder.tvNickname.setText(JSONUtils.getString(user, "nickname", ""));
            // The transparent drawable is the placeholder shown while the head picture loads.
            ImageLoadProxy.displayListItem(JSONUtils.getString(user, "picurl", ""), holder.ivHeader, R.drawable.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero items, so onBindViewHolder is never called and the array is
        // never read.
        return list == null ? 0 : list.length();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHeader;
        TextView tvNickname;

        public ViewHolder(View view) {
            super(view);
            ivHeader = (ImageView) view.findViewById(R.id.ivHeader);
            tvNickname = (TextView) view.findViewById(R.id.tvNickname);
        }
    }
}
