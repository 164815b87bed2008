/*
 * A RecyclerView adapter for a ranking list of users under one role title. Rows 0 to 3 use a
 * richer layout with a level image and, for the first two, an earned-title line. Later rows use a
 * plain layout that shows the rank as a number. Tapping a row opens that user's info. The
 * add-friend icon sends a request through a FriendAddPresenter. The adapter is also the
 * presenter's view, so progress, success and failure come back to its callbacks, which share the
 * dialog field.
 */
package com.mg.werewolfandroid.module.role;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.mg.werewolfandroid.module.main.three.FriendAddPresenter;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MUserInfoBean;

import java.util.List;
import java.util.Map;

public class RoleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SingleMvpView {
    private Context context;
    /**
     * Every element must be an MUserInfoBean, because onBindViewHolder casts each one. List order
     * is the rank order, with index 0 as first place.
     */
    private List<BaseBean> list;
    /**
     * Set in showProgress and dismissed in hideProgress or showFailed, so those two rely on
     * showProgress having run first.
     */
    Dialog dialog;
    String roletitle;
    FriendAddPresenter presenter;


    public RoleDetailAdapter(Context context, List<BaseBean> list, String roletitle) {
        this.context = context;
        this.list = list;
        this.roletitle = roletitle;
        // Attaching this adapter as the view routes the presenter's callbacks to the methods
        // below.
        presenter = new FriendAddPresenter();
        presenter.attachView(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        RecyclerView.ViewHolder viewHolder = null;
        // The int received here is the view type from getItemViewType. 0 inflates the level layout
        // and 1 the plain layout. getItemViewType returns nothing else, so the null default is
        // never returned.
        switch (position) {
            case 0:
                viewHolder = new ViewHolderOne(LayoutInflater.from(context).inflate(R.layout.item_recylerview_user_sort_level, viewGroup, false));
                break;
            case 1:
                viewHolder = new ViewHolderTwo(LayoutInflater.from(context).inflate(R.layout.item_recylerview_user_sort, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 get type 0 and everything from 4 on gets type 1. For example, position
        // 3 is type 0 and position 4 is type 1.
        if (position < 4) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Any element that is not an MUserInfoBean fails here with a ClassCastException.
        final MUserInfoBean bean = ((MUserInfoBean) list.get(position));

        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                final ViewHolderOne viewHolderOne = (ViewHolderOne) viewHolder;
                viewHolderOne.tvTitle.setText(bean.getNickname());
                ImageLoadProxy.displayListItem(bean.getFacepicurl(), viewHolderOne.ivContent, R.drawable.transparent);
                // The mark is hidden first and shown again only for positions 0 and 1, so a
                // recycled holder does not keep an earlier row's title.
                viewHolderOne.tvMark.setVisibility(View.GONE);
                // Each of positions 0 to 3 gets its own level image. Only 0 and 1 also show a
                // title built from the role title given to the constructor.
                if (position == 0) {
                    viewHolderOne.ivLevel.setBackgroundResource(R.mipmap.icon_level1);
                    viewHolderOne.ivLiantiao1.setVisibility(View.GONE);
                    viewHolderOne.ivLiantiao2.setVisibility(View.GONE);
                    viewHolderOne.tvMark.setVisibility(View.VISIBLE);
                    viewHolderOne.tvMark.setText("获得称号:" + "第一" + roletitle);
                } else if (position == 1) {
                    viewHolderOne.ivLevel.setBackgroundResource(R.mipmap.icon_level2);
                    viewHolderOne.tvMark.setVisibility(View.VISIBLE);
                    viewHolderOne.tvMark.setText("获得称号:" + "第二" + roletitle);
                } else if (position == 2) {
                    viewHolderOne.ivLevel.setBackgroundResource(R.mipmap.icon_level3);
                } else if (position == 3) {
                    viewHolderOne.ivLevel.setBackgroundResource(R.mipmap.icon_level4);
                }
                // The total value is appended to a fixed label by string concatenation, so a null
                // total shows as "null".
                viewHolderOne.tvNum.setText("综合值:" + bean.getTotalnum());


                // Listeners are set again on every bind, so a recycled row always acts on the bean
                // bound at its current position.
                viewHolderOne.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentHelper.showFragmentUserInfo(context, bean.getUserid());
                    }
                });
                viewHolderOne.addFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request carries only the tapped user's id under friendid. The result
                        // returns through showSuccess or showFailed.
                        Map<String, Object> params = MapParamsProxy.Builder()
                                .addParam("friendid", bean.getUserid())
                                .builder();
                        presenter.addFriend(params);
                    }
                });
                break;
            case 1:
                ViewHolderTwo viewHolderTwo = (ViewHolderTwo) viewHolder;
                viewHolderTwo.tvTitle.setText(bean.getNickname());
                viewHolderTwo.tvNum.setText("综合值:" + bean.getTotalnum());
                // Shows a 1-based rank: position 4 displays 5. The empty string turns the int into
                // text, since setText with a bare int would be read as a resource id.
                viewHolderTwo.tvLevel.setText((position + 1) + "");
                viewHolderTwo.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentHelper.showFragmentUserInfo(context, bean.getUserid());
                    }
                });
                viewHolderTwo.addFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> params = MapParamsProxy.Builder()
                                .addParam("friendid", bean.getUserid())
                                .builder();
                        presenter.addFriend(params);
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Row count follows the list directly; the list must not be null.
        return list.size();
    }

    @Override
    public void showSuccess(BaseBean baseData) {
        ToastUtils.showShortMessage("添加好友成功");
    }

    @Override
    public void showProgress(String progress) {
        // Each call replaces the stored dialog, so hideProgress and showFailed dismiss only the
        // most recent one.
        dialog = ViewTools.showHintDialog(context, progress);
    }

    @Override
    public void hideProgress() {
        // Throws a NullPointerException if showProgress never ran, because dialog is still null.
        dialog.dismiss();
    }

    @Override
    public void showFailed(String failed) {
        // Closes the progress dialog before showing the failure text, so showProgress must have
        // run first.
        dialog.dismiss();
        ToastUtils.showShortMessage(failed);
    }

    /**
     * Holder for rows 0 to 3, including the level image, the mark text and the four ivLiantiao
     * images.
     */
    class ViewHolderOne extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivLiantiao1)
        ImageView ivLiantiao1;
        @InjectView(R.id.ivLiantiao2)
        ImageView ivLiantiao2;
        @InjectView(R.id.ivLiantiao3)
        ImageView ivLiantiao3;
        @InjectView(R.id.ivLiantiao4)
        ImageView ivLiantiao4;
        @InjectView(R.id.addFriend)
        ImageView addFriend;
        @InjectView(R.id.tvNum)
        TextView tvNum;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.ivContent)
        ImageView ivContent;
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.ivLevel)
        ImageView ivLevel;
        @InjectView(R.id.tvMark)
        TextView tvMark;

        public ViewHolderOne(View view) {
            super(view);
            // Binding in the constructor sets every field before onBindViewHolder reads it.
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for rows from index 4 on, with the rank shown as text.
     */
    class ViewHolderTwo extends RecyclerView.ViewHolder {
        @InjectView(R.id.addFriend)
        ImageView addFriend;
        @InjectView(R.id.tvLevel)
        TextView tvLevel;
        @InjectView(R.id.tvNum)
        TextView tvNum;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.ivContent)
        ImageView ivContent;
        @InjectView(R.id.view)
        View view;

        public ViewHolderTwo(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
