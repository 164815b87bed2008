/*
 * Adapts a room's role list to a small grid with the view-holder pattern, so recycled cells skip
 * the findViewById calls. Each cell shows the role's small picture and its count prefixed by "x".
 */
package com.mg.werewolfandroid.module.main.one;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.torratix.commonutils.StringUtils;
import com.torratix.greendao.MRoomInfoBean;

import java.util.List;

/**
 * Role pictures of one room card in RoomGridAdapter: each role's small picture with how many of
 * that role the room has. A null list shows nothing.
 */
public class RolepicAdapter extends BaseAdapter {
    private Context context;
    private List<MRoomInfoBean.RoomroleBean> list;

    public RolepicAdapter(Context context, List<MRoomInfoBean.RoomroleBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself. This call is not null-checked, unlike getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and tagged with its holder; a recycled cell gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_room_rolepic, parent, false);
            holder = new ViewHolder();
            holder.ivRolePic = (ImageView) convertView.findViewById(R.id.ivRolePic);
            holder.tvRolenum = (TextView) convertView.findViewById(R.id.tvRolenum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MRoomInfoBean.RoomroleBean bean = list.get(position);
        // The picture is set on every bind, so a recycled cell replaces the picture of its
        // previous role; the transparent drawable is the placeholder.
        ImageLoadProxy.displayListItem(bean.getRolesmallpicurl(), holder.ivRolePic, R.drawable.transparent);
        // A count of 2 shows "x2". "0" is the fallback passed to StringUtils.getString for a
        // missing count.
        holder.tvRolenum.setText("x" + StringUtils.getString(bean.getRolenum(), "0"));
        return convertView;
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    private static class ViewHolder {
        ImageView ivRolePic;
        TextView tvRolenum;
    }
}
