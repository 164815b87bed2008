/*
 * Lists vote results in a RecyclerView, one row per MVoteResultBean, each with a nested grid built
 * fresh on every bind. onBindViewHolder turns the bean's votelist into seat labels through seatOf,
 * which scans roomplayer for the voter. It then shows how many labels it got and hands them to a
 * new VoterAdapter.
 */
package com.mg.werewolfandroid.module.game.content;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mg.common.util.JSONUtils;
import com.mg.werewolfandroid.R;
import com.torratix.commonutils.view.GridViewInScroll;
import com.torratix.greendao.MVoteResultBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row per player who got votes: the player's seat and nickname, the vote count, and a grid of
 * the seats that voted for them. A vote names its voter by "fromid", which is looked up in
 * roomplayer to find the voter's seat.
 */
public class GameVoteAdapter extends RecyclerView.Adapter<GameVoteAdapter.ViewHolder> {
    private Context context;
    /**
     * Players of the room, used only to turn a voter's userid into a seat; it may be null.
     */
    private JSONArray roomplayer;
    private List<MVoteResultBean> list;

    public GameVoteAdapter(Context context, JSONArray roomplayer, List<MVoteResultBean> list) {
        this.context = context;
        this.roomplayer = roomplayer;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_game_vote, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MVoteResultBean bean = list.get(position);
        // Seat and nickname are joined as they are, e.g. seat 3 and nickname "A" give "3号 A". A
        // null nickname prints as "null".
        holder.tvNickname.setText(bean.getSeatnum() + "号 " + bean.getNickname());
        // votelist must not be null, because the loop calls length on it.
        JSONArray votelist = bean.getVotelist();
        List<String> voterSeats = new ArrayList<String>();
        for (int i = 0; i < votelist.length(); i++) {
            // An entry that is not an object is skipped and not counted. So the count is the
            // number of labels collected: 3 entries with one bad gives "2票".
            try {
                JSONObject vote = votelist.getJSONObject(i);
                // Voters missing from roomplayer still count and appear as "?号".
                voterSeats.add(seatOf(JSONUtils.getString(vote, "fromid", "")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.tvVoteNum.setText(voterSeats.size() + "票");
        // A new grid adapter is made on each bind because the holder is recycled for other rows.
        holder.gridView.setAdapter(new VoterAdapter(voterSeats));
    }

    /**
     * Seat text of the player with this userid, e.g. "3号"; "?号" when the player is not listed.
     */
    private String seatOf(String userid) {
        // Each lookup is a linear scan, so a row costs players × votes. The first matching userid
        // wins.
        if (roomplayer != null) {
            for (int i = 0; i < roomplayer.length(); i++) {
                try {
                    JSONObject user = roomplayer.getJSONObject(i);
                    // equals is called on the argument, so a player without a "userid" (null
                    // default) never matches and causes no error.
                    if (userid.equals(JSONUtils.getString(user, "userid", null))) {
                        // A matched player with no "seatnum" still gets a label, "?号".
                        return JSONUtils.getString(user, "seatnum", "?") + "号";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "?号";
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Grid of the voters' seat texts.
     */
    private class VoterAdapter extends BaseAdapter {
        /**
         * The list built for one row in onBindViewHolder; it is not shared with other rows.
         */
        private List<String> seats;

        VoterAdapter(List<String> seats) {
            this.seats = seats;
        }

        @Override
        public int getCount() {
            return seats.size();
        }

        @Override
        public Object getItem(int position) {
            return seats.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a new cell is inflated; the text lookup is repeated on every call because no
            // holder is tagged.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_vote_user, parent, false);
            }
            TextView tvNickname = (TextView) convertView.findViewById(R.id.tvNickname);
            tvNickname.setText(seats.get(position));
            return convertView;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNickname;
        TextView tvVoteNum;
        GridViewInScroll gridView;

        public ViewHolder(View view) {
            super(view);
            tvNickname = (TextView) view.findViewById(R.id.tvNickname);
            tvVoteNum = (TextView) view.findViewById(R.id.tvVoteNum);
            gridView = (GridViewInScroll) view.findViewById(R.id.gridView);
        }
    }
}
