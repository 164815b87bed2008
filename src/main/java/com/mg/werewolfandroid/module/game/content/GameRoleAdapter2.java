/*
 * Shows one cell per entry of a JSON role array, each with the role's small picture and its count.
 * The count badge is hidden when rolenum is "1" and shown as text otherwise, so rolenum "3"
 * displays 3. Cells are filled on bind from the array held by reference, and the item count
 * follows the array's length.
 */
package com.mg.werewolfandroid.module.game.content;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.common.util.JSONUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameRoleAdapter2 extends RecyclerView.Adapter<GameRoleAdapter2.ViewHolder> {
    private Context context;
    /**
     * Held by reference and read on every bind; a null array gives zero cells.
     */
    private JSONArray list;

    public GameRoleAdapter2(Context context,JSONArray list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(
                context).inflate(R.layout.item_game_role,
                parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            JSONObject roletemp=list.getJSONObject(position);
                if(JSONUtils.getString(roletemp,"rolenum").equals("1")){
                    holder.tvNum.setVisibility(View.GONE);
                }else{
                    holder.tvNum.setVisibility(View.VISIBLE);
                    holder.tvNum.setText(JSONUtils.getString(roletemp,"rolenum"));
                }
                ImageLoadProxy.displayImageWithLoadingPicture(JSONUtils.getString(roletemp, "rolesmallpicurl"), holder.ivRole, R.drawable.transparent);
            } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.length();
    }



    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.ivRole)
        ImageView ivRole;

        @InjectView(R.id.tvNum)
        TextView tvNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


}
