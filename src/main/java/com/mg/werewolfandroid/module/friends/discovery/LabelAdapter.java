/*
 * List adapter that shows MLabelBean labels as rows holding a name and an optional count. Each row
 * view keeps a ViewHolder in its tag so it can be reused. The two constructors differ only in
 * shownum, which defaults to false. Both create the inflater before any row is built.
 */
package com.mg.werewolfandroid.module.friends.discovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mg.werewolfandroid.R;
import com.torratix.commonutils.StringUtils;
import com.torratix.greendao.MLabelBean;

import java.util.List;

/**
 * 标签列表的适配器
 */
public class LabelAdapter extends BaseAdapter {
    private List list;
    private Context context;
    LayoutInflater mInflater;
    /**
     * When true, each row also shows the label count prefixed with x; when false, the count view
     * is hidden.
     */
    boolean shownum;

    public int getCount() {
        return list.size();
    }

    public LabelAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
        init();
    }

    public LabelAdapter(Context context, List list, boolean shownum) {
        this.context = context;
        this.list = list;
        this.shownum = shownum;
        init();
    }

    private void init() {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Object getItem(int position) {
        return list.get(position);
    }


    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed in. Recycled rows reuse the
        // holder from their tag, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_list_label, null, false);
            holder.tvLabelName = (TextView) convertView.findViewById(R.id.tvLabelName);
            holder.tvLabelNum = (TextView) convertView.findViewById(R.id.tvLabelNum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every list item must be an MLabelBean, or this cast throws ClassCastException.
        MLabelBean labelBean = (MLabelBean) list.get(position);
        holder.tvLabelName.setText(StringUtils.getString(labelBean.getLabelname(), ""));
        if (shownum) {
            holder.tvLabelNum.setVisibility(View.VISIBLE);
            // The count gets an x prefix, and "1" is passed to StringUtils.getString as the
            // fallback text.
            holder.tvLabelNum.setText("x" + StringUtils.getString(labelBean.getLabelnnum(), "1"));
        } else {
            // GONE rather than INVISIBLE, so the hidden count takes no layout space.
            holder.tvLabelNum.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tvLabelName;
        private TextView tvLabelNum;
    }

}
