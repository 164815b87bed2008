/*
 * Fills a list or grid with gift images and sends a gift to the user toid when one is tapped.
 * getView inflates the small or normal item layout by isSmall, reuses a recycled row through its
 * tag, shows the gift's image resource and attaches a tap handler for that gift. addGift posts the
 * gift type and toid through the shared API on an I/O thread and shows the server's message, or
 * the error's, as a short toast on the main thread.
 */
package com.mg.werewolfandroid.module.user.info;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MGiftClassBean;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MGiftAdapter extends BaseAdapter {
    boolean isSmall = false;
    String toid;
    private Context context;
    private List list;

    /**
     * context must be an Activity, since getView gets its inflater by casting to one; list entries
     * must be MGiftClassBean.
     */
    public MGiftAdapter(Context context, List list, String toid) {
        this.context = context;
        this.list = list;
        this.toid = toid;
        initData();
    }

    public MGiftAdapter(Context context, List list, String toid, boolean isSmall) {
        this.context = context;
        this.list = list;
        this.toid = toid;
        this.isSmall = isSmall;
        initData();
    }

    private void initData() {

    }

    @Override
    public int getCount() {
        // A null list shows no items instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row is inflated and has its children looked up; the holder stored as its tag
        // saves both steps when the row is recycled.
        if (view == null) {
            holder = new ViewHolder();
            if (isSmall) {
                view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_user_gift_s, viewGroup, false);
            } else {
                view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_user_gift, viewGroup, false);
            }
            holder.ivContent = (ImageView) view.findViewById(R.id.ivContent);
            holder.view = (LinearLayout) view.findViewById(R.id.view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MGiftClassBean bean = (MGiftClassBean) list.get(i);
        holder.ivContent.setImageResource(bean.getResids());
        // The handler is set again on every call because a recycled row may now show a different
        // gift.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type sent is the gift id's enum position plus one, so the first constant
                // gives "1" and the third gives "3".
                addGift(String.valueOf(bean.getId().ordinal() + 1), toid);
            }
        });
        return view;
    }

    private void addGift(String type, String toid) {
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("type", type)
                .addParam("toid", toid)
                .builder();
        ModelApiUtil.getInstance().getApi().AddGiftService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultBean response) {
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage(response.message);
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }
    private class ViewHolder {
        private LinearLayout view;
        private ImageView ivContent;
    }
}
