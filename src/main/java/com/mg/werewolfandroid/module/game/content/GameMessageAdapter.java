/*
 * Shows game chat messages held in a JSONArray, one text row per element. onBindViewHolder builds
 * each row's text from the element's nickname together with its content or message field. A null
 * array counts as zero items.
 */
package com.mg.werewolfandroid.module.game.content;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.werewolfandroid.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameMessageAdapter extends RecyclerView.Adapter<GameMessageAdapter.ViewHolder> {

    private Context context;
    /**
     * The array is kept by reference. After the caller changes it, it must notify the adapter
     * before the rows will update.
     */
    private JSONArray list;

    public GameMessageAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.tvContent)
        TextView tvContent;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_game_message, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            // Any JSON error here, such as an element that is not an object, is caught below, and
            // the row's text is not set.
            JSONObject message = list.getJSONObject(position);
            String nickname = "";
            String content = "";
            if (message.has("nickname")) {
                // With a nickname the text reads "nickname: content"; for example
                // {"nickname":"Ann","content":"hi"} shows "Ann: hi". Without one, only the content
                // is shown.
                nickname = message.getString("nickname") + ": ";
            }
            if (message.has("content")) {
                content = message.getString("content");
            }
            // A "message" key is checked after "content", so when both are present the message
            // text wins.
            if (message.has("message")) {
                content = message.getString("message");
            }
            holder.tvContent.setText(nickname + content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows instead of failing when the list is measured.
        return list == null ? 0 : list.length();
    }
}
