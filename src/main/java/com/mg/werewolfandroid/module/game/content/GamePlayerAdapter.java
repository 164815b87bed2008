/*
 * Drives the in-game seat grid: one cell per room player from a JSONArray, padded with empty seats
 * up to GameInfoData.maxnum. onBindViewHolder reads each player's string fields and combines them
 * with static state in GameInfoData (the local user's id and role, the acting role, day number,
 * room state, speaking order) to choose badges and icons. It also writes
 * GameInfoData.userSpeakingUserID when the speaker changes. Taps open the gift popup, start a vote
 * through RoomHelper, or toggle the cell's checkbox. Checkbox changes update selectList and call
 * sendNotifyResultList, which asks for confirmation once exactly two players are picked.
 */
package com.mg.werewolfandroid.module.game.content;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.PopupWindowsUtils;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.game.GameInfoData;
import com.mg.werewolfandroid.module.game.RoleHelper;
import com.mg.werewolfandroid.module.game.RoomHelper;
import com.torratix.commonutils.ListUtils;
import com.torratix.commonutils.ViewTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GamePlayerAdapter extends RecyclerView.Adapter<GamePlayerAdapter.ViewHolder> {

    private Context context;
    private View viewActivity;
    /**
     * Room players as JSON objects, read by adapter position both when binding and in
     * sendNotifyResultList, so their order must match the order selectList was built in.
     */
    private JSONArray list;
    /**
     * One flag per player, all false at construction, marking which cells are checked during
     * pairing. It is sized once from the constructor's list and never resized.
     */
    private List<Boolean> selectList;

    /**
     * Position of the last tapped cell, or -1 before any tap. On rebind that cell gets the
     * selected frame, but only while a day vote type is set.
     */
    private int currentPosition = -1; //当前选择的id

    /**
     * The vote type is stored in static GameInfoData, so every adapter instance and other readers
     * share one value. The click handler and the frame highlight both treat null as no vote in
     * progress.
     */
    public String getDayVoteType() {
        return GameInfoData.dayVoteType;
    }

    public void setDayVoteType(String dayVoteType) {
        GameInfoData.dayVoteType = dayVoteType;
    }


    /**
     * A null roomplayer leaves selectList empty, and getItemCount then takes its count from
     * GameInfoData.maxnum alone.
     */
    public GamePlayerAdapter(Context context, View viewActivity, JSONArray roomplayer) {
        this.context = context;
        this.viewActivity = viewActivity;
        this.list = roomplayer;
        selectList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                selectList.add(false);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_game_player, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView keeps it out of the recycled pool
        // instead of handing it to another position.
        holder.setIsRecyclable(false);
        try {
            // Positions at or past list.length() are the empty seats added by getItemCount. They
            // get only the click listener in the else branch.
            if (position < list.length()) {
                final JSONObject roomplayer = list.getJSONObject(position);
                final String picurl = JSONUtils.getString(roomplayer, "picurl");
                final String userid = JSONUtils.getString(roomplayer, "userid");
                String seatnum = JSONUtils.getString(roomplayer, "seatnum"); //座位号
                final String nickname = JSONUtils.getString(roomplayer, "nickname"); //昵称
                String isready = JSONUtils.getString(roomplayer, "isready"); //是否准备
                String isdead = JSONUtils.getString(roomplayer, "isdead");   //是否死亡
                JSONUtils.getString(roomplayer, "isspeak");  //是否发言
                String isonline = JSONUtils.getString(roomplayer, "isonline");
                String isspeaking = JSONUtils.getString(roomplayer, "isspeaking");  //为1 说明正在说话
                JSONUtils.getString(roomplayer, "gameid");   //游戏id
                String roleid = JSONUtils.getString(roomplayer, "roleid");  //角色id
                String isknow = JSONUtils.getString(roomplayer, "isknow");  //是否知道预言家 1 是 0 不是
                String isconnect = JSONUtils.getString(roomplayer, "isconnect"); //丘比特 1 是 0 不是
                String isbaichi = JSONUtils.getString(roomplayer, "isbaichi");  //是否白痴
                JSONUtils.getString(roomplayer, "canvote");  //是否可以投票
                String isleader = JSONUtils.getString(roomplayer, "isleader");
                String shipin = JSONUtils.getString(roomplayer, "shipin");

                /**
                 * 加载人头像
                 */
                ImageLoadProxy.displayListItem(picurl, holder.ivHeader, R.drawable.transparent);

                /**
                 * 加载皮肤
                 */
                holder.reLayoutPifu.removeAllViews();
                // shipin may name several images. ListUtils.getListUrls turns it into a list, and
                // each image becomes a full-size ImageView stacked in reLayoutPifu, where later
                // children draw over earlier ones. The container is emptied just before this so
                // that layers from an earlier bind do not pile up.
                if (shipin != null && !shipin.equals("")) {
                    List<String> shipins = ListUtils.getListUrls(shipin);
                    if (shipins != null) {
                        for (int i = 0; i < shipins.size(); i++) {
                            ImageView imageView = new ImageView(context);
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            imageView.setLayoutParams(lp);
                            ImageLoadProxy.displayImageWithLoadingPicture(shipins.get(i), imageView, R.drawable.transparent);
                            holder.reLayoutPifu.addView(imageView);
                        }
                    }
                }


                /**
                 * 座位号
                 */
                holder.tvSeat.setVisibility(View.VISIBLE);
                holder.tvSeat.setText(seatnum);

                /**
                 * 是否说话
                 */
                holder.ivISSpeaking.setVisibility(isspeaking.equals("1") ? View.VISIBLE : View.GONE);
                // The broadcast goes out only when the speaker changes. userSpeakingUserID is
                // updated before sending, so rebinding the same speaker, for example after
                // notifyDataSetChanged, sends nothing new.
                if (isspeaking.equals("1") && !GameInfoData.userSpeakingUserID.equals(userid)) {
                    GameInfoData.userSpeakingUserID = userid;
                    Intent intentSpeakingChange = new Intent();
                    intentSpeakingChange.setAction("com.mg.werewolf.roomspeakingchange");
                    intentSpeakingChange.putExtra("room_speaking_userid", userid);
                    BaseApplication.getContext().sendBroadcast(intentSpeakingChange);
                }

                /**
                 * 检测第一个是否正在说话
                 */
                if (GameInfoData.roompm != null && GameInfoData.roompm.length() > 0) {
                    JSONObject pmFirst = GameInfoData.roompm.getJSONObject(0);
                    String useridPM = JSONUtils.getString(pmFirst, "userid");
                    if (userid.equals(useridPM)) {
                        holder.ivISSpeaking.setVisibility(View.VISIBLE);
                        if (!GameInfoData.userSpeakingUserID.equals(userid)) {
                            GameInfoData.userSpeakingUserID = userid;
                            Intent intentSpeakingChange = new Intent();
                            intentSpeakingChange.setAction("com.mg.werewolf.roomspeakingchange");
                            intentSpeakingChange.putExtra("room_speaking_userid", userid);
                            BaseApplication.getContext().sendBroadcast(intentSpeakingChange);
                        }
                    }
                }

                /**
                 * 昵称
                 */
                holder.tvNickname.setText(nickname);
                // Only the local user's own nickname turns white. Other cells keep the layout's
                // text color.
                if (userid.equals(BaseApplication.getInstance().getUserInfoBean().getUserid())) {
                    holder.tvNickname.setTextColor(ContextCompat.getColor(context, R.color.white));
                }

                /**
                 * 是不是警长
                 */

                if (GameInfoData.daynum != null && GameInfoData.daynum.equals("0")) {
                    //1是竞选状态
                    if (isleader.equals("0")) {
                        // On day "0" the code maps four isleader values to badges: "0" hides
                        // ivPolice, while "1", "2" and "3" show the police, police_add and
                        // police_tuixuan icons. Any other value leaves the badge as it was.
                        holder.ivPolice.setVisibility(View.GONE);
                    } else if (isleader.equals("1")) {
                        holder.ivPolice.setVisibility(View.VISIBLE);
                        holder.ivPolice.setBackgroundResource(R.mipmap.icon_game_police);
                    } else if (isleader.equals("2")) {
                        holder.ivPolice.setVisibility(View.VISIBLE);
                        holder.ivPolice.setBackgroundResource(R.mipmap.icon_game_police_add);
                    } else if (isleader.equals("3")) {
                        holder.ivPolice.setVisibility(View.VISIBLE);
                        holder.ivPolice.setBackgroundResource(R.mipmap.icon_game_police_tuixuan);
                    }
                } else {
                    // After day "0" only isleader "1" shows the badge. Other values leave ivPolice
                    // untouched.
                    if (isleader.equals("1")) {
                        holder.ivPolice.setVisibility(View.VISIBLE);
                        holder.ivPolice.setBackgroundResource(R.mipmap.icon_game_police);
                    }
                }

                /**
                 * 显示角色
                 */
                if (userid.equals(GameInfoData.user_userid)) {
                    //显示自己的
                    holder.ivRoleIcon.setImageResource(RoleHelper.parseRoleToIcon(roleid));
                } else {
                    // Other players' roles stay hidden: the icon is transparent while roomstate is
                    // "-1" and the unknown-role icon otherwise.
                    if (GameInfoData.roomstate != null && GameInfoData.roomstate.equals("-1")) {
                        holder.ivRoleIcon.setImageResource(R.drawable.transparent);
                    } else {
                        holder.ivRoleIcon.setImageResource(R.mipmap.game_role_unkown);
                    }
                }

                // A player with role "2" or "11" has their real icon shown when the local user
                // also holds one of those two roles. This runs after the hidden-role default, so
                // it overrides it.
                if ((roleid.equals("2") || roleid.equals("11")) && ("2".equals(GameInfoData.user_roleid) || "11".equals(GameInfoData.user_roleid))) {
                    holder.ivRoleIcon.setImageResource(RoleHelper.parseRoleToIcon(roleid));
                }

                /**
                 * 是否准备
                 */
                if (isready.equals("1")) {
                    // Readiness changes only the role icon's background, so it combines with
                    // whichever role image was set above.
                    holder.ivRoleIcon.setBackgroundResource(R.mipmap.game_item_role_background_ready);
                } else {
                    holder.ivRoleIcon.setBackgroundResource(R.mipmap.game_item_role_background);
                }

                /**
                 * 查验过的玩家显示狼人或好人
                 */
                if (GameInfoData.user_roleid != null && GameInfoData.user_roleid.equals("3") && isknow.equals("1")) {
                    if (roleid.equals("2")) {
                        holder.ivRoleIcon.setImageResource(R.mipmap.game_role_werewolf);
                    } else {
                        holder.ivRoleIcon.setImageResource(R.mipmap.game_role_haoren);
                    }
                }

                /**
                 * 是否白痴
                 */

                if (isbaichi.equals("1")) {
                    //显示白痴
                    holder.ivRoleIcon.setImageResource(R.mipmap.game_role_idiot);
                }

                /**
                 * 显示死亡
                 */

                if (isdead.equals("1")) {
                    // Death takes precedence over connection state: a dead player shows the dead
                    // icon even when offline. A living player shows the offline icon only when
                    // isonline is "0".
                    holder.ivDeadState.setBackgroundResource(R.mipmap.icon_game_dead);
                } else {
                    if (isonline.equals("0")) {
                        holder.ivDeadState.setBackgroundResource(R.mipmap.icon_game_offline);
                    } else {
                        holder.ivDeadState.setBackgroundResource(R.drawable.transparent);
                    }
                }

                // The checkbox appears only when the acting role and the local user's role are
                // both "8", and only while the local user is alive.
                if (GameInfoData.acitionRoleid != null && GameInfoData.acitionRoleid.equals("8") && GameInfoData.user_roleid.equals("8")) {  //丘比特请选择情侣
                    if (GameInfoData.isUserDead()) {
                        holder.checkBox.setVisibility(View.GONE);
                    } else {
                        holder.checkBox.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }


                /**
                 * 情侣
                 */

                if (GameInfoData.user_isconnect != null && GameInfoData.user_isconnect.equals("1")) {  //自己是情侣时 显示情侣
                    // A connected local user sees the lover mark on every player with isconnect
                    // "1", their own cell included.
                    if (isconnect.equals("1")) {
                        holder.ivLover.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivLover.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivLover.setVisibility(View.GONE);
                }

                // Local role "8" also sees the marks. This block runs after the one above, so it
                // sets ivLover whenever it applies.
                if (GameInfoData.user_roleid != null && GameInfoData.user_roleid.equals("8")) {  //如果是丘比特 显示
                    if (isconnect.equals("1")) {
                        holder.ivLover.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivLover.setVisibility(View.GONE);
                    }
                }


                /**
                 * 多选
                 */

                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Checking a dead player is undone at once with setChecked(false), and
                        // selectList is never set for that player.
                        if (isdead.equals("1")) {
                            ToastUtils.showShortMessage("他已经死亡");
                            holder.checkBox.setChecked(false);
                        } else {
                            if (b) {
                                // selectList is indexed by adapter position, so position must lie
                                // within the list given to the constructor. Every check or uncheck
                                // re-runs sendNotifyResultList.
                                selectList.set(position, true);
                                holder.ivPlayerFrame.setBackgroundResource(R.mipmap.bg_player_common_select);
                            } else {
                                selectList.set(position, false);
                                holder.ivPlayerFrame.setBackgroundResource(R.mipmap.bg_player_common);
                            }
                            sendNotifyResultList();
                        }
                    }
                });

                /**
                 * 查看是否要选择头像
                 */
                if (getDayVoteType() != null && currentPosition == position) {
                    holder.ivPlayerFrame.setBackgroundResource(R.mipmap.bg_player_common_select);
                }

                // The listener captures this bind's position and player fields, so each bind
                // replaces it.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Observers never vote or select; any tap opens the gift popup for that
                        // player.
                        if (GameInfoData.isObserver) {
                            PopupWindowsUtils.showGiftPopupWindow(context, viewActivity, nickname, userid);
                        } else {
                            // Storing the tap and refreshing the whole list rebinds every cell,
                            // which moves the selected frame to this one.
                            currentPosition = position;
                            notifyDataSetChanged();
                            // A dead player cannot be voted on. During a day vote the tap only
                            // shows a toast; otherwise it opens the gift popup.
                            if (isdead.equals("1")) {
                                if (getDayVoteType() != null) {
                                    ToastUtils.showShortMessage("他已经死亡");
                                } else {
                                    PopupWindowsUtils.showGiftPopupWindow(context, viewActivity, nickname, userid);
                                }
                            } else {
                                // In the role "8" step a tap toggles the checkbox instead of
                                // voting. That fires the onCheckedChanged listener above and so
                                // sendNotifyResultList.
                                if (GameInfoData.acitionRoleid != null && GameInfoData.acitionRoleid.equals("8") && GameInfoData.user_roleid.equals("8")) {  //丘比特请选择情侣
                                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                                } else {
                                    // Any other tap passes the player and the current vote type,
                                    // which may be null, to RoomHelper.showVoteAction.
                                    RoomHelper.showVoteAction(context, viewActivity, userid, nickname, getDayVoteType());
                                }
                            }
                        }
                    }
                });

                holder.view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        PopupWindowsUtils.showGiftPopupWindow(context, viewActivity, nickname, userid);
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
            } else {
                // An empty seat only offers RoomHelper.updateObserve with "0"; no player data is
                // read for it.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RoomHelper.updateObserve(context, "0");
                    }
                });
            }

        } catch (Exception e) {
            // Any exception while binding, such as a malformed JSON entry, stops the rest of this
            // cell's setup and is only printed. The cell can then show partly bound views.
            e.printStackTrace();
        }
    }

    /**
     * Shows at least maxnum seats. For example, maxnum "12" with 9 players gives 12 cells, with
     * positions 9 to 11 as empty seats, while 14 players give 14 cells. Integer.valueOf throws
     * NumberFormatException when maxnum is not a number.
     */
    @Override
    public int getItemCount() {
        if (list == null) {
            return Integer.valueOf(GameInfoData.maxnum);
        } else {
            if (GameInfoData.maxnum != null && Integer.valueOf(GameInfoData.maxnum) > list.length()) {
                return Integer.valueOf(GameInfoData.maxnum);
            }
            return list.length();
        }
    }

    /**
     * Holds one cell's views. The fields are package-private because ButterKnife assigns them from
     * GamePlayerAdapter$ViewHolder$$ViewInjector, outside this class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.tvSeat)
        TextView tvSeat;
        @InjectView(R.id.tvNickname)
        TextView tvNickname;
        @InjectView(R.id.ivISSpeaking)
        ImageView ivISSpeaking;
        @InjectView(R.id.ivPolice)
        ImageView ivPolice;
        @InjectView(R.id.ivLover)
        ImageView ivLover;
        @InjectView(R.id.ivRoleIcon)
        ImageView ivRoleIcon;
        @InjectView(R.id.checkBox)
        CheckBox checkBox;
        @InjectView(R.id.ivHeader)
        ImageView ivHeader;
        @InjectView(R.id.ivDeadState)
        ImageView ivDeadState;
        @InjectView(R.id.ivPlayerFrame)
        ImageView ivPlayerFrame;
        @InjectView(R.id.reLayoutPifu)
        RelativeLayout reLayoutPifu;

        public ViewHolder(View view) {
            super(view);
            // Runs in the constructor so every field is filled before onBindViewHolder uses it.
            ButterKnife.inject(this, view);
        }
    }


    /**
     * 丘比特 结对
     */
    private void sendNotifyResultList() {
        // Collects the checked players in list order. Exactly two opens a confirm dialog, more
        // than two only shows a warning, and fewer does nothing, so the first check is silent.
        try {
            JSONArray selectUsers = new JSONArray();
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i)) {
                    selectUsers.put(list.getJSONObject(i));
                }
            }

            if (selectUsers.length() == 2) {
                // For two players with userids "a" and "b" on seats 3 and 5, toids becomes "a,b"
                // and setnums "3号 5号 ", so the message reads "3号 5号 结为情侣".
                StringBuffer toids = new StringBuffer();
                StringBuffer setnums = new StringBuffer();
                for (int i = 0; i < selectUsers.length(); i++) {
                    String userid = JSONUtils.getString(selectUsers.getJSONObject(i), "userid");
                    String seatnum = JSONUtils.getString(selectUsers.getJSONObject(i), "seatnum");

                    if (i == 0) {
                        toids.append(userid);
                    } else {
                        toids.append("," + userid);
                    }

                    setnums.append(seatnum + "号 ");
                }

                String title = "丘比特连人";
                String message = setnums.toString()+"结为情侣";
                String okString = "相连";
                String cancelString = "取消";

                final String hintMessage = okString;
                ViewTools.showConfirmGame(context, title, message, okString, cancelString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirming sends the comma-joined ids to RoomHelper.addVoteAction with
                        // type "8", passing okString as the hint text.
                        RoomHelper.addVoteAction(context, toids.toString(), "8", hintMessage);
                        dialogInterface.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            } else if (selectUsers.length() > 2) {
                // A third pick only shows this toast; nothing here unchecks the extra box.
                ToastUtils.showShortMessage("只能选择两个");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
