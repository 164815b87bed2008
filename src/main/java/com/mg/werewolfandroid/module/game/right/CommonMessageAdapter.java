/*
 * Shows a JSONArray of message objects in a RecyclerView, one row per element, each with a title
 * and a text body. The array is kept by reference and not copied. The owner therefore adds rows by
 * appending to that same array and calling notifyDataSetChanged, and getItemCount reads its length
 * afresh each time.
 */
package com.mg.werewolfandroid.module.game.right;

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

public class CommonMessageAdapter extends RecyclerView.Adapter<CommonMessageAdapter.ViewHolder> {
    private Context context;
    private JSONArray list;

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public CommonMessageAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CommonMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonMessageAdapter.ViewHolder holder = new CommonMessageAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_game_common_message, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        try {
            // The title falls back to the fixed system label when the object has no nickname, and
            // the content starts empty. Both content and message fill the body, and message is
            // read last, so {"content":"a","message":"b"} shows b.
            final JSONObject message = list.getJSONObject(position);
            String title = "系统消息";
            String content = "";
            if (message.has("nickname"))
                title = message.getString("nickname");
            if (message.has("content"))
                content = message.getString("content");
            if (message.has("message"))
                content = message.getString("message");
            holder.tvContent.setText(content);
            holder.tvTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null array yields zero rows instead of an exception.
        return list == null ? 0 : list.length();
    }

}
