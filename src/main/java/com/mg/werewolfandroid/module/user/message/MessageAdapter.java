/*
 * Renders a one-to-one chat in a ListView with two row layouts: one for messages whose sender id
 * matches the logged-in user, and one for all others. The list it shares with its owner keeps the
 * newest message at index 0, so every row reads index size - p - 1 and the newest message lands in
 * the bottom row. A row shows a time header only when it is more than two whole minutes from the
 * row above. moreThanTwoMinutesApart makes that decision and formatTime builds the label.
 */
package com.mg.werewolfandroid.module.user.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mg.base.BaseApplication;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MMessageBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Activity context;

    // 消息列表
    private List<BaseBean> list;

    /**
     * These are the only values getItemViewType returns. They must stay within
     * 0..getViewTypeCount()-1, which is why getViewTypeCount returns 2.
     */
    final int TYPE_USER = 0;
    final int TYPE_TO = 1;

    /**
     * Keeps the caller's list by reference. The owner adds and clears items itself and must call
     * notifyDataSetChanged afterwards.
     */
    public MessageAdapter(Activity contexts, List<BaseBean> list) {
        this.context = contexts;
        this.list = list;
    }

    @Override
    public int getViewTypeCount() {

        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are read back to front. With 5 messages, position 0 reads index 4 and position
        // 4 reads index 0, the newest. Every item is cast to MMessageBean, so the list may hold
        // only that type.
        MMessageBean bean = (MMessageBean) list.get(list.size() - position - 1);
        String uid = BaseApplication.getInstance().getUserInfoBean().getUserid();

        // Whitespace around the sender id is ignored. The current user's id is compared exactly as
        // stored.
        boolean result = bean.getFromid().trim().equals(uid);
        return result ? TYPE_USER: TYPE_TO;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderUser holderUser = null;
        ViewHolderTo holderTo = null;
        // The type picks the layout to inflate and the holder class stored as the tag. ListView
        // only recycles a convertView of the same type, so the cast in the else branch matches the
        // holder stored here.
        int type = getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case TYPE_USER:
                    holderUser = new ViewHolderUser();
                    convertView = context.getLayoutInflater().inflate(R.layout.item_message_user, null, false);
                    holderUser.ivFacePic = (ImageView) convertView.findViewById(R.id.ivFacePic);
                    holderUser.tvMessage = (TextView) convertView.findViewById(R.id.tvMessage);
                    holderUser.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                    convertView.setTag(holderUser);
                    break;

                case TYPE_TO:
                    holderTo = new ViewHolderTo();
                    convertView = context.getLayoutInflater().inflate(R.layout.item_message_to, null, false);
                    holderTo.ivFacePic = (ImageView) convertView.findViewById(R.id.ivFacePic);
                    holderTo.tvMessage = (TextView) convertView.findViewById(R.id.tvMessage);
                    holderTo.tvTime = (TextView) convertView.findViewById(R.id.tvTime);

                    convertView.setTag(holderTo);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_USER:
                    holderUser = (ViewHolderUser) convertView.getTag();
                    break;

                case TYPE_TO:
                    holderTo = (ViewHolderTo) convertView.getTag();
                    break;
            }
        }
        if (list != null && list.size() > 0) {
            // oldtime is the timestamp of the row directly above. For position p it reads index
            // size - p, one step toward the older end. Position 0 has no row above, so oldtime is
            // null.
            String oldtime = position > 0 ? ((MMessageBean) list.get(list.size() - position)).getCreatetime() : null;
            switch (type) {
                case TYPE_USER:
                    final MMessageBean uBean = (MMessageBean) list.get(list.size() - position - 1);

                    ImageLoadProxy.displayHeadIcon(uBean.getFrompicurl(),holderUser.ivFacePic);
                    holderUser.tvMessage.setText(uBean.getContent());
                    String newtime = uBean.getCreatetime();

                    holderUser.ivFacePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // At position 0 oldtime is null, so parsing fails inside
                    // moreThanTwoMinutesApart and it returns false. The first own-message row
                    // therefore shows no header.
                    if (moreThanTwoMinutesApart(oldtime, newtime)) {

                        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        holderUser.tvTime.setText(formatTime(uBean.getCreatetime()));
                        holderUser.tvTime.setVisibility(View.VISIBLE);
                    } else {
                        holderUser.tvTime.setVisibility(View.GONE);
                    }

                    break;

                case TYPE_TO:
                    final MMessageBean tBean = (MMessageBean) list.get(list.size() - position - 1);
                    ImageLoadProxy.displayHeadIcon(tBean.getFrompicurl(),holderTo.ivFacePic);
                    holderTo.tvMessage.setText(tBean.getContent());
                    newtime = tBean.getCreatetime();

                    holderTo.ivFacePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // The null check skips the call for position 0, with the same hidden header as
                    // the result.
                    if (oldtime != null && moreThanTwoMinutesApart(oldtime, newtime)) {
                        holderTo.tvTime.setText(formatTime(tBean.getCreatetime()));
                        holderTo.tvTime.setVisibility(View.VISIBLE);
                    } else {
                        holderTo.tvTime.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        return convertView;
    }

    /**
     * Parses both strings as yyyy-MM-dd HH:mm:ss and compares the absolute gap in whole minutes.
     * Integer division truncates, so 150000 ms gives 2 and returns false, while 180000 ms gives 3
     * and returns true. A parse failure leaves dvalue at 0 and returns false.
     */
    private boolean moreThanTwoMinutesApart(String time1, String time2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long dvalue = 0;
        try {
            Date d1 = simpleDateFormat.parse(time1);
            Date d2 = simpleDateFormat.parse(time2);
            dvalue = Math.abs(d2.getTime() - d1.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dvalue / (1000 * 60) > 2;
    }

    /**
     * Caches the three views of a row so rebinding skips repeated findViewById lookups.
     */
    private class ViewHolderUser {

        ImageView ivFacePic = null;

        TextView tvMessage = null;

        TextView tvTime = null;

    }

    private class ViewHolderTo {
        ImageView ivFacePic = null;

        TextView tvMessage = null;

        TextView tvTime = null;

    }

    /**
     * The text is first cut to MM-dd HH:mm and parsed again, so the Calendar keeps no year or
     * seconds. The period label uses the 24-hour HOUR_OF_DAY, but the printed hour uses the
     * 12-hour HOUR: 14:07 becomes 下午 2时7分, with minutes not zero-padded. Any parse failure returns
     * an empty string.
     */
    private static String formatTime(String str) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 初始化Formatter的转换格式。
        SimpleDateFormat format2 = new SimpleDateFormat("MM-dd HH:mm");// 初始化Formatter的转换格式。

        String sim = null;
        try {
            sim = format2.format(format.parse(str));
            Calendar c = Calendar.getInstance();
            c.setTime(format2.parse(sim));
            String show = "";
            // Hours map as follows: 0–5 凌晨, 6–10 上午, 11–13 中午, 14–18 下午, 19–23 晚上.
            if (c.get(Calendar.HOUR_OF_DAY) < 6) {
                show = "凌晨 ";
            } else if (c.get(Calendar.HOUR_OF_DAY) < 11) {
                show = "上午 ";
            } else if (c.get(Calendar.HOUR_OF_DAY) <= 13) {
                show = "中午 ";
            } else if (c.get(Calendar.HOUR_OF_DAY) <= 18) {
                show = "下午 ";
            } else {
                show = "晚上 ";
            }
            // MONTH is zero-based, hence the +1.
            String nowdata = c.get(Calendar.MONTH) + 1 + "月" + c.get(Calendar.DAY_OF_MONTH) + "日 " + show + c.get(Calendar.HOUR) + "时" + c.get(Calendar.MINUTE) + "分";
            return nowdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
