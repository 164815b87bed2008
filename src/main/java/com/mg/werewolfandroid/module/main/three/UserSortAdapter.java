/*
 * Shows a ranked list of users in a RecyclerView. The first four rows use a larger layout with a
 * rank icon, and later rows show their rank as a number. Binding reads each MUserInfoBean and
 * fills in the name, the avatar and one score chosen by type. It also wires two taps: the row
 * opens the user's info screen, and the add button sends a friend request through
 * FriendAddPresenter. The adapter is that presenter's view too, so request progress, success and
 * failure come back to showProgress, hideProgress, showSuccess and showFailed, which share the
 * dialog field.
 */
package com.mg.werewolfandroid.module.main.three;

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
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MUserInfoBean;

import java.util.List;
import java.util.Map;

public class UserSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SingleMvpView {
    private Context context;
    private List<BaseBean> list;
    private String type;
    /**
     * Created and attached to this adapter in each constructor, so one presenter serves every
     * row's add-friend button.
     */
    FriendAddPresenter presenter;

    public UserSortAdapter(Context context, List<BaseBean> list) {
        this.context = context;
        this.list = list;
        this.type = "0";
        presenter = new FriendAddPresenter();
        presenter.attachView(this);
    }

    /**
     * type selects which score each row shows; it must parse as an integer, because binding calls
     * Integer.valueOf on it. The two-argument constructor sets "0", which shows no score.
     */
    public UserSortAdapter(Context context, List<BaseBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
        presenter = new FriendAddPresenter();
        presenter.attachView(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 0 or 1, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // Each layout must contain every id its holder binds, since the holder's
                // constructor looks them all up at once.
                holder = new ViewHolderOne(LayoutInflater.from(context)
                        .inflate(R.layout.item_recylerview_user_sort_level, parent, false));
                break;
            case 1:
                holder = new ViewHolderTwo(LayoutInflater.from(context)
                        .inflate(R.layout.item_recylerview_user_sort, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 get the larger layout with a rank icon, and position 4 onward gets the
        // plain one. For example, with a list of three users no row uses type 1.
        return position < 4 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int count) {
        final int position = count;
        // Every element must be an MUserInfoBean even though the list is typed as BaseBean; any
        // other BaseBean fails this cast.
        final MUserInfoBean bean = (MUserInfoBean) list.get(position);
        // Branches on the same position rule as getItemViewType, so each cast below matches the
        // holder that onCreateViewHolder built for this position.
        switch (getItemViewType(position)) {
            case 0:
                ViewHolderOne holderOne = (ViewHolderOne) holder;
                holderOne.tvTitle.setText(bean.getNickname());
                ImageLoadProxy.displayListItemShape(bean.getFacepicurl(), holderOne.ivContent, R.drawable.transparent);
                // Rank icons 1 to 4 follow positions 0 to 3, and row 0 alone also hides
                // ivLiantiao1 and ivLiantiao2.
                if (position == 0) {
                    holderOne.ivLevel.setBackgroundResource(R.mipmap.icon_level1);
                    holderOne.ivLiantiao1.setVisibility(View.GONE);
                    holderOne.ivLiantiao2.setVisibility(View.GONE);
                } else if (position == 1) {
                    holderOne.ivLevel.setBackgroundResource(R.mipmap.icon_level2);
                } else if (position == 2) {
                    holderOne.ivLevel.setBackgroundResource(R.mipmap.icon_level3);
                } else if (position == 3) {
                    holderOne.ivLevel.setBackgroundResource(R.mipmap.icon_level4);
                }
                // type picks the score label: 1 charm, 2 ability, 3 pet, 4 coupons, 5 VIP points.
                // With "0" or any other integer no case matches and tvNum is not set. A
                // non-numeric type throws NumberFormatException on every bind.
                switch (Integer.valueOf(type)) {
                    case 1:
                        holderOne.tvNum.setText("魅力值:" + bean.getMeili());
                        break;
                    case 2:
                        holderOne.tvNum.setText("能力值:" + bean.getAbilitynum());
                        break;
                    case 3:
                        holderOne.tvNum.setText("宠物值:" + bean.getPetnum());
                        break;
                    case 4:
                        holderOne.tvNum.setText("点券:" + bean.getCashnum());
                        break;
                    case 5:
                        holderOne.tvNum.setText("VIP积分:" + bean.getVipnum());
                        break;
                }
                // Both listeners capture this bind's bean, so a recycled holder gets listeners for
                // the new row's user each time it is bound.
                holderOne.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentHelper.showFragmentUserInfo(context, bean.getUserid());
                    }
                });
                holderOne.addFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request carries only the friendid parameter, and its outcome returns
                        // through the SingleMvpView methods at the end of this class.
                        Map<String, Object> params = MapParamsProxy.Builder()
                                .addParam("friendid", bean.getUserid())
                                .builder();
                        presenter.addFriend(params);
                    }
                });
                break;
            case 1:
                ViewHolderTwo holderTwo = (ViewHolderTwo) holder;
                holderTwo.tvTitle.setText(bean.getNickname());
                ImageLoadProxy.displayListItemShape(bean.getFacepicurl(), holderTwo.ivContent, R.drawable.transparent);
                switch (Integer.valueOf(type)) {
                    case 1:
                        holderTwo.tvNum.setText("魅力值:" + bean.getMeili());
                        break;
                    case 2:
                        holderTwo.tvNum.setText("能力值:" + bean.getAbilitynum());
                        break;
                    case 3:
                        holderTwo.tvNum.setText("宠物值:" + bean.getPetnum());
                        break;
                    case 4:
                        holderTwo.tvNum.setText("点券:" + bean.getCashnum());
                        break;
                    case 5:
                        holderTwo.tvNum.setText("VIP积分:" + bean.getVipnum());
                        break;
                }
                // The rank shown is one-based: position 4, the first row with this layout, shows
                // 5.
                holderTwo.tvLevel.setText(position + 1 + "");
                holderTwo.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentHelper.showFragmentUserInfo(context, bean.getUserid());
                    }
                });
                holderTwo.addFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
        // Reads the stored list reference each time, so changes to the caller's list appear once
        // the caller notifies the adapter.
        return list.size();
    }

    class ViewHolderOne extends RecyclerView.ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.ivContent)
        ImageView ivContent;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvNum)
        TextView tvNum;
        @InjectView(R.id.ivLevel)
        ImageView ivLevel;
        @InjectView(R.id.addFriend)
        ImageView addFriend;
        @InjectView(R.id.ivLiantiao1)
        ImageView ivLiantiao1;
        @InjectView(R.id.ivLiantiao2)
        ImageView ivLiantiao2;
        @InjectView(R.id.ivLiantiao3)
        ImageView ivLiantiao3;
        @InjectView(R.id.ivLiantiao4)
        ImageView ivLiantiao4;

        public ViewHolderOne(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    class ViewHolderTwo extends RecyclerView.ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.ivContent)
        ImageView ivContent;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvNum)
        TextView tvNum;
        @InjectView(R.id.tvLevel)
        TextView tvLevel;
        @InjectView(R.id.addFriend)
        ImageView addFriend;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Set by showProgress and dismissed by hideProgress or showFailed, so those two expect
     * showProgress to have run first; it is null until then.
     */
    Dialog dialog;

    @Override
    public void showSuccess(BaseBean baseBean) {
        // Shows a fixed friend-added toast; the response bean is not read.
        ToastUtils.showShortMessage("添加好友成功");
    }

    @Override
    public void showProgress(String title) {
        dialog = ViewTools.showHintDialog(context, title);
    }

    @Override
    public void hideProgress() {
        dialog.dismiss();
    }

    @Override
    public void showFailed(String msg) {
        dialog.dismiss();
        ToastUtils.showShortMessage(msg);
    }
}
