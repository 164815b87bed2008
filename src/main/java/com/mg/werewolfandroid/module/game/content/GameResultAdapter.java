/*
 * Renders the end-of-game list, one row per role entry, each showing the role's picture and a grid
 * of the seats of the players who held that role. Rows come from roomrole. For each bound row the
 * adapter scans roomplayer, keeps the players whose roleid matches, and hands them to a fresh
 * inner BaseAdapter for that row's grid. The last row always shows the bundled villager icon
 * instead of a loaded picture. In the grid, the logged-in user's seat gets its own color, players
 * with isconnect "1" get a trailing icon, and tapping a seat opens a label dialog with that
 * player's JSON.
 */
package com.mg.werewolfandroid.module.game.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.common.util.JSONUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.torratix.commonutils.view.GridViewInScroll;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameResultAdapter extends RecyclerView.Adapter<GameResultAdapter.ViewHolder> {
    private Context context;
    /**
     * Both arrays are held by reference. roomrole sets the row count, and roomplayer is scanned in
     * full for every row bound.
     */
    JSONArray roomplayer,roomrole;

    /**
     * The roles array comes before the players array here, the reverse of the field declaration
     * order.
     */
    public GameResultAdapter(Context context,JSONArray roomrole,JSONArray roomplayer) {
        this.context = context;
        this.roomplayer=roomplayer;
        this.roomrole=roomrole;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(
                context).inflate(R.layout.item_recylerview_game_result,
                parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            JSONObject roleSingle=roomrole.getJSONObject(position);
            // With four role entries, position 3 is the last and gets the local villager image.
            // GameResultDialogFragment appends exactly such an entry, holding only roleid "1", as
            // the final element.
            if(position==roomrole.length()-1){
                holder.ivRolePic.setImageResource(R.mipmap.role_icon_villager);
            }else {
                ImageLoadProxy.displayImageWithLoadingPicture(JSONUtils.getString(roleSingle, "rolesmallpicurl"), holder.ivRolePic, R.drawable.transparent);
            }
            // Each bind costs one pass over all players. For example, players with roleids A, B, A
            // give the row for role A two seats and the row for role B one.
            JSONArray userArray= new JSONArray();
            for(int i=0;i<roomplayer.length();i++){
                JSONObject user=roomplayer.getJSONObject(i);
                if(JSONUtils.getString(roleSingle, "roleid").equals(JSONUtils.getString(user, "roleid"))){
                    userArray.put(user);
                }
            }
            // A new grid adapter is built on every bind, so a recycled row never keeps the
            // previous row's players.
            GameResultUserAdapter adaper=new GameResultUserAdapter(context,userArray);
            holder.gridView.setAdapter(adaper);

            // Grid item clicks are cleared; taps are handled by each seat's own TextView listener
            // set in getView.
            holder.gridView.setOnItemClickListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when no role array was passed.
        return this.roomrole == null ? 0 : this.roomrole.length();
    }

    /**
     * Grid adapter for a single row; list holds only the players already filtered to that row's
     * role.
     */
    private class GameResultUserAdapter extends BaseAdapter {

        private Context context;
        private JSONArray list;

        public GameResultUserAdapter(Context context, JSONArray list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.length();
        }

        @Override
        public Object getItem(int position) {
            // Returns null instead of throwing when the position is out of range or the entry
            // cannot be read.
            Object o = null;
            try {
                o = list.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return o;
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so ids cannot tell items apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new cell stores its holder in the view tag, and a recycled cell reads it back, so
            // findViewById runs once per cell.
            if (convertView == null) {
                holder = new ViewHolder();
                // Casting context to Activity means this adapter needs an Activity context; any
                // other Context throws ClassCastException here.
                convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_vote_user, null, false);
                holder.tvNickname = (TextView) convertView.findViewById(R.id.tvNickname);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (list != null && list.length() > 0) {
                try {
                    final JSONObject usertemp = list.getJSONObject(position);
                    // The seat number is followed by the 号 suffix, so seatnum 5 shows as 5号.
                    holder.tvNickname.setText(JSONUtils.getString(usertemp, "seatnum") + "号");
                    // Both branches set a color, so a recycled cell never keeps the previous
                    // player's tint. Only the seat whose userid equals the logged-in user's id is
                    // green.
                    if (JSONUtils.getString(usertemp, "userid").equals(BaseApplication.getInstance().getUserInfoBean().getUserid())) {
                        holder.tvNickname.setTextColor(ContextCompat.getColor(context, R.color.green));
                    }else{
                        holder.tvNickname.setTextColor(ContextCompat.getColor(context, R.color.vote_normal));
                    }
                    if (JSONUtils.getString(usertemp, "isconnect").equals("1")) {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_lover);
                        // setCompoundDrawables draws nothing without bounds, so they are set to
                        // the drawable's minimum size. The else branch clears the icon so that
                        // reused cells lose it.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvNickname.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        holder.tvNickname.setCompoundDrawables(null, null, null, null);
                    }
                    // usertemp is final, so the listener captures this position's player. It is
                    // replaced on each getView call, so a reused cell opens the right player.
                    holder.tvNickname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragmentHelper.showGameAddUserLabel(context, usertemp.toString());
                        }
                    });
                    } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return convertView;
        }

        private class ViewHolder {

            TextView tvNickname = null;
        }

    }

    /**
     * Row holder whose three fields are filled by ButterKnife.inject through
     * GameResultAdapter$ViewHolder$$ViewInjector.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.ivRolePic)
        ImageView ivRolePic;

        @InjectView(R.id.gridView)
        GridViewInScroll gridView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


}
