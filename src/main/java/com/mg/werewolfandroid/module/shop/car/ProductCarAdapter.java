/*
 * Drives the shopping-cart list. Each MProductBean in list becomes a row whose layout is chosen by
 * its showtype, and a parallel selectList of booleans records which rows are ticked. Binding fills
 * text, images, price amounts and a bonus summary, then wires delete, tick and, in grid rows,
 * quantity buttons. Every tick change sends the ticked products to RefreshInterface.calculate.
 * Deletes and quantity changes go to the server on an io thread, answer on the main thread, and on
 * success call RefreshInterface.refresh(null). selectList is read at the same indexes as list, so
 * its length must cover list's.
 */
package com.mg.werewolfandroid.module.shop.car;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MProductBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 购物车商品 适配器
 */
public class ProductCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Parsed showtype values. getItemViewType returns them, and both onCreateViewHolder and
     * onBindViewHolder switch on them: 1 picks the small-picture row, 2 the grid row with quantity
     * buttons, 3 the big-picture row.
     */
    private final static int SHOW_PIC_SMALL = 1;
    private final static int SHOW_PIC_GRID = 2;
    private final static int SHOW_PIC_BIG = 3;

    /**
     * Cart products as MProductBean in a raw List, so each read casts. The reference passed in is
     * kept, so this adapter reads the same list object the caller holds.
     */
    private List list;
    private Context context;
    /**
     * One flag per entry of list at the same index. True means the row is ticked and is passed on
     * by sendNotifyResultList.
     */
    private  List<Boolean> selectList;
    /**
     * Host callback: it gets the ticked products through calculate and is asked to reload through
     * refresh after a successful server change.
     */
    RefreshInterface refreshInterface;
    private final int BUY_CASH = 3;
    private final int BUY_GOLD = 1;
    private final int BUY_STONE = 2;

    /**
     * Starts every product ticked, with one true per entry present at construction; a list of 3
     * gives [true, true, true].
     */
    public ProductCarAdapter(Context context, List list, RefreshInterface refreshInterface) {
        this.context = context;
        this.list = list;
        selectList =  new ArrayList<>();
        for (int i = 0; i<list.size(); i++){
            selectList.add(true);
        }
        this.refreshInterface = refreshInterface;

    }

    /**
     * Parses the bean's showtype text, so "2" gives 2 and the grid layout; a non-numeric showtype
     * makes Integer.valueOf throw NumberFormatException.
     */
    @Override
    public int getItemViewType(int position) {
        MProductBean bean = (MProductBean) list.get(position);
        return Integer.valueOf(bean.getShowtype());
    }

    /**
     * Inflates the layout for the type with attachToRoot false, because RecyclerView attaches rows
     * itself. The holder constructor then binds its fields by id.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case SHOW_PIC_SMALL:
                view = LayoutInflater.from(context).inflate(R.layout.item_recylerview_product_pic_small_car, parent, false);
                holder = new ViewHolderPicSmall(view);
                break;
            case SHOW_PIC_GRID:
                view = LayoutInflater.from(context).inflate(R.layout.item_recylerview_product_pic_grid_car, parent, false);
                holder = new ViewHolderPicGrid(view);
                break;
            case SHOW_PIC_BIG:
                view = LayoutInflater.from(context).inflate(R.layout.item_recylerview_product_pic_big_car, parent, false);
                holder = new ViewHolderPicBig(view);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position_n is a final copy so the listeners below can capture it; they act on the index
        // the row had when it was bound.
        final MProductBean bean = (MProductBean) list.get(position);
        final int position_n = position;
        // Switches on the bean's type again, not on the holder, so each cast matches the holder
        // that onCreateViewHolder built for that same type.
        switch (getItemViewType(position)) {
            case SHOW_PIC_SMALL: {
                final ViewHolderPicSmall viewHolderPicSmall = ((ViewHolderPicSmall) holder);
                viewHolderPicSmall.tvTitle.setText(StringUtils.getString(bean.getProductname(), ""));
                ImageLoadProxy.displayListItem(bean.getProductpicurl(), viewHolderPicSmall.ivContent, R.drawable.transparent);
                ImageLoadProxy.displayListItem(bean.getRolesmallpicurl(),viewHolderPicSmall.ivRole, R.drawable.transparent);
                viewHolderPicSmall.tvCashnum.setText(StringUtils.getString(bean.getCashnum(), ""));
                viewHolderPicSmall.tvGoldnum.setText(StringUtils.getString(bean.getGoldnum(), ""));
                viewHolderPicSmall.tvStonenum.setText(StringUtils.getString(bean.getStonenum(), ""));
                // An amount whose text is exactly "0" hides its view, so only the currencies the
                // product costs appear. For example, cash "0", gold "50" and stone "0" leave only
                // the gold amount visible.
                viewHolderPicSmall.tvGoldnum.setVisibility(StringUtils.getString(bean.getGoldnum(), "").equals("0")?View.GONE:View.VISIBLE);
                viewHolderPicSmall.tvCashnum.setVisibility(StringUtils.getString(bean.getCashnum(), "").equals("0")?View.GONE:View.VISIBLE);
                viewHolderPicSmall.tvStonenum.setVisibility(StringUtils.getString(bean.getStonenum(), "").equals("0")?View.GONE:View.VISIBLE);
                // Sex "0" puts the woman icon left of the summary and "1" the man icon.
                // setCompoundDrawables draws with the drawable's own bounds, so setBounds runs
                // first. Any other value clears the icon, which a recycled row could still show.
                if(bean.getSex().equals("0")){
                    Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_shop_woman);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolderPicSmall.tvSummary.setCompoundDrawables(drawable, null, null, null);

                }else if(bean.getSex().equals("1")){
                    Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_shop_man);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolderPicSmall.tvSummary.setCompoundDrawables(drawable, null, null, null);
                }else {
                    viewHolderPicSmall.tvSummary.setCompoundDrawables(null, null, null, null);
                }
                // Joins the bonuses that are not "0", with no separator. For example, meilinum
                // "5", totalnum "0", abilitynum "3" and vipnum "0" give "魅力值+5能力值+3"; all zeros
                // give an empty summary.
                StringBuffer summary = new StringBuffer();
                if (!StringUtils.getString(bean.getMeilinum(),"").equals("0")) {
                    summary.append("魅力值+"+ StringUtils.getString(bean.getMeilinum(), ""));
                }
                if (!StringUtils.getString(bean.getTotalnum(),"").equals("0")) {
                    summary.append("综合值+"+ StringUtils.getString(bean.getTotalnum(), ""));
                }
                if (!StringUtils.getString(bean.getAbilitynum(),"").equals("0")) {
                    summary.append("能力值+"+ StringUtils.getString(bean.getAbilitynum(), ""));
                }
                if (!StringUtils.getString(bean.getVipnum(),"").equals("0")) {
                    summary.append("VIP值+"+ StringUtils.getString(bean.getVipnum(), ""));
                }
                viewHolderPicSmall.tvSummary.setText(summary.toString() );
                // Delete asks the server to drop this cart entry. Rows and selectList here change
                // only if refresh supplies new data.
                viewHolderPicSmall.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeProduct(context, bean,position_n);
                    }
                });
                // Replaced on every bind so the recycled checkbox writes to this position. The
                // checkbox is first set from selectList with the old listener cleared.
                viewHolderPicSmall.checkBox.setOnCheckedChangeListener(null);
                viewHolderPicSmall.checkBox.setChecked(selectList.get(position_n));
                viewHolderPicSmall.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Stores the tick at the bound index and rebuilds the ticked set, so
                        // totals follow every change, including those made by the row click below.
                        if (isChecked) {
                            selectList.set(position_n, true);
                        }else {
                            selectList.set(position_n, false);
                        }
                        sendNotifyResultList();
                    }
                });
                // A click anywhere on the row flips the checkbox. That runs the listener above, so
                // selectList and the totals update just as for a direct tick.
                viewHolderPicSmall.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolderPicSmall.checkBox.setChecked(!viewHolderPicSmall.checkBox.isChecked());
                    }
                });
            }
            break;
            case SHOW_PIC_GRID: {
                final ViewHolderPicGrid viewHolderPicGrid = ((ViewHolderPicGrid) holder);
                viewHolderPicGrid.tvTitle.setText(StringUtils.getString(bean.getProductname(), ""));
                // Grid rows show the cart quantity and the up/down buttons; they set no sex icon
                // or summary text.
                viewHolderPicGrid.tvProductNum.setText( StringUtils.getString(bean.getProductnum(), ""));
                ImageLoadProxy.displayListItem(bean.getProductpicurl(), viewHolderPicGrid.ivContent, R.drawable.transparent);

                    viewHolderPicGrid.tvCashnum.setText(StringUtils.getString(bean.getCashnum(), ""));
                    viewHolderPicGrid.tvGoldnum.setText(StringUtils.getString(bean.getGoldnum(), ""));
                    viewHolderPicGrid.tvStonenum.setText(StringUtils.getString(bean.getStonenum(), ""));
                    viewHolderPicGrid.tvGoldnum.setVisibility(StringUtils.getString(bean.getGoldnum(), "").equals("0")?View.GONE:View.VISIBLE);
                    viewHolderPicGrid.tvCashnum.setVisibility(StringUtils.getString(bean.getCashnum(), "").equals("0")?View.GONE:View.VISIBLE);
                    viewHolderPicGrid.tvStonenum.setVisibility(StringUtils.getString(bean.getStonenum(), "").equals("0")?View.GONE:View.VISIBLE);
                viewHolderPicGrid.btnUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Up sends a step of +1 for this product.
                        updownProductNum(context, bean, position_n,1);
                    }
                });
                viewHolderPicGrid.btnDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At quantity "1" the down press does nothing, so this button never asks
                        // for a count below one. Any other count sends -1.
                        if("1".equals(bean.getProductnum())){
                        }else {
                            updownProductNum(context, bean, position_n, -1);
                        }
                    }
                });
                viewHolderPicGrid.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeProduct(context, bean,position_n);
                    }
                });
                // Clearing the listener before setChecked keeps the restored tick from writing
                // selectList or calling calculate while binding.
                viewHolderPicGrid.checkBox.setOnCheckedChangeListener(null);
                viewHolderPicGrid.checkBox.setChecked(selectList.get(position_n));
                viewHolderPicGrid.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectList.set(position_n, true);
                        }else {
                            selectList.set(position_n,false);
                        }
                        sendNotifyResultList();
                    }
                });
                viewHolderPicGrid.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolderPicGrid.checkBox.setChecked(!viewHolderPicGrid.checkBox.isChecked());
                    }
                });
            }
            break;
            case SHOW_PIC_BIG: {
                // The big row binds the same way as the small row, except that it has no role
                // image.
                final ViewHolderPicBig viewHolderPicBig = ((ViewHolderPicBig) holder);
                viewHolderPicBig.tvTitle.setText(StringUtils.getString(bean.getProductname(), ""));
                ImageLoadProxy.displayListItem(bean.getProductpicurl(), viewHolderPicBig.ivContent, R.drawable.transparent);
                viewHolderPicBig.tvCashnum.setText(StringUtils.getString(bean.getCashnum(), ""));
                viewHolderPicBig.tvGoldnum.setText(StringUtils.getString(bean.getGoldnum(), ""));
                viewHolderPicBig.tvStonenum.setText(StringUtils.getString(bean.getStonenum(), ""));
                viewHolderPicBig.tvGoldnum.setVisibility(StringUtils.getString(bean.getGoldnum(), "").equals("0") ? View.GONE : View.VISIBLE);
                viewHolderPicBig.tvCashnum.setVisibility(StringUtils.getString(bean.getCashnum(), "").equals("0") ? View.GONE : View.VISIBLE);
                viewHolderPicBig.tvStonenum.setVisibility(StringUtils.getString(bean.getStonenum(), "").equals("0") ? View.GONE : View.VISIBLE);
                if (bean.getSex().equals("0")) {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_shop_woman);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolderPicBig.tvSummary.setCompoundDrawables(drawable, null, null, null);

                } else if (bean.getSex().equals("1")) {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_shop_man);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolderPicBig.tvSummary.setCompoundDrawables(drawable, null, null, null);
                } else {
                    viewHolderPicBig.tvSummary.setCompoundDrawables(null, null, null, null);
                }
                StringBuffer summary = new StringBuffer();
                if (!StringUtils.getString(bean.getMeilinum(), "").equals("0")) {
                    summary.append("魅力值+" + StringUtils.getString(bean.getMeilinum(), ""));
                }
                if (!StringUtils.getString(bean.getTotalnum(), "").equals("0")) {
                    summary.append("综合值+" + StringUtils.getString(bean.getTotalnum(), ""));
                }
                if (!StringUtils.getString(bean.getAbilitynum(), "").equals("0")) {
                    summary.append("能力值+" + StringUtils.getString(bean.getAbilitynum(), ""));
                }
                if (!StringUtils.getString(bean.getVipnum(), "").equals("0")) {
                    summary.append("VIP值+" + StringUtils.getString(bean.getVipnum(), ""));
                }
                viewHolderPicBig.tvSummary.setText(summary.toString());
                viewHolderPicBig.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeProduct(context, bean, position_n);
                    }
                });
                viewHolderPicBig.checkBox.setOnCheckedChangeListener(null);
                viewHolderPicBig.checkBox.setChecked(selectList.get(position_n));
                viewHolderPicBig.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectList.set(position_n, true);
                        }else {
                            selectList.set(position_n,false);
                        }
                        sendNotifyResultList();
                    }
                });
                viewHolderPicBig.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolderPicBig.checkBox.setChecked(!viewHolderPicBig.checkBox.isChecked());
                    }
                });
            }
            break;
        }
    }

    /**
     * Collects, in list order, the products whose flag in selectList is true and hands them to
     * calculate. For example, flags [true, false, true] over three products pass the first and
     * third. It walks list.size() indexes, so selectList must be at least that long.
     */
    private void sendNotifyResultList(){
        List result = new ArrayList<>();
        for (int i = 0; i<list.size(); i++){
            if (selectList.get(i)) {
                result.add(list.get(i));
            }
        }
        refreshInterface.calculate(result);
    }

    /**
     * 更新购物车商品数量
     * @param context
     * @param bean
     */
    private void updownProductNum(final Context context, final MProductBean bean,final int position, int typeUpDown) {
        // typeUpDown 1 gives a step of +1 and any other value -1. The request carries that step
        // under productnum, not the resulting count.
        int productnum;
        if (typeUpDown == 1){
            productnum = 1;
        }else {
            productnum = -1;
        }
        Map<String, Object> map = MapParamsProxy.Builder()
                .addParam("productid", bean.getProductid())
                .addParam("productnum", productnum)
                .builder();
        final int typeUpDown_n = typeUpDown;
        // The hint dialog stays up until onCompleted or onError dismisses it; onNext does not
        // close it.
        final Dialog dialog = ViewTools.showHintDialog(context, "更新数量...");
        // The request runs on an io thread and its callbacks run on the main thread, so they can
        // update toasts, the bean and the adapter directly.
        ModelApiUtil.getInstance().getApi()
                .AddCartService(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultBean>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the exception message is shown; the bean and the list
                        // keep their old count.
                        dialog.dismiss();
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultBean response) {
                        // A result of "1" means success. Any other result shows the server's
                        // message and leaves the local count as it was.
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage("更新成功");
                            if(typeUpDown_n == 1){
                                // Applies the same step locally, so productnum "3" becomes "4" on
                                // up or "2" on down. A non-numeric count makes Integer.valueOf
                                // throw NumberFormatException.
                                bean.setProductnum(String.valueOf(Integer.valueOf(bean.getProductnum()) + 1));
                            }else {
                                bean.setProductnum(String.valueOf(Integer.valueOf(bean.getProductnum()) - 1));
                            }
                            // Writes the bean back at its bound index and rebinds only that row so
                            // its quantity text updates. Then it asks the host to refresh with a
                            // null list.
                            list.set(position, bean);
                            notifyItemChanged(position);
                            refreshInterface.refresh(null);
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    /**
     * 删除购物车商品
     * @param context
     * @param bean
     */
    private void removeProduct(final Context context, final MProductBean bean, final int position) {
        // Sends only the bean's cartid, under cartids. bean and position change nothing local in
        // this method.
        Map<String, Object> map = MapParamsProxy.Builder()
                .addParam("cartids", bean.getCartid())
                .builder();
        final Dialog dialog = ViewTools.showHintDialog(context, "删除购物车商品...");
        ModelApiUtil.getInstance().getApi()
                .RemoveCartService(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultBean>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultBean response) {
                        // On success the adapter's list and selectList stay as they are; the row
                        // goes away only if refresh hands the adapter new data.
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage("删除成功");
                            refreshInterface.refresh(null);
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    /**
     * Row count follows list alone; selectList is not consulted.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holder for showtype 1, the small-picture row; it alone has the role image ivRole.
     */
    class ViewHolderPicSmall extends RecyclerView.ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.ivContent)
        ImageView ivContent;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvSummary)
        TextView tvSummary;
        @InjectView(R.id.btnDelete)
        Button btnDelete;
        @InjectView(R.id.checkBox)
        CheckBox checkBox;
        @InjectView(R.id.tvCashnum)
        TextView tvCashnum;
        @InjectView(R.id.tvGoldnum)
        TextView tvGoldnum;
        @InjectView(R.id.tvStonenum)
        TextView tvStonenum;
        @InjectView(R.id.ivRole)
        ImageView ivRole;

        public ViewHolderPicSmall(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Holder for showtype 3: the same fields as the small row, without ivRole.
     */
    class ViewHolderPicBig extends RecyclerView.ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.ivContent)
        ImageView ivContent;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvSummary)
        TextView tvSummary;
        @InjectView(R.id.btnDelete)
        Button btnDelete;
        @InjectView(R.id.checkBox)
        CheckBox checkBox;
        @InjectView(R.id.tvCashnum)
        TextView tvCashnum;
        @InjectView(R.id.tvGoldnum)
        TextView tvGoldnum;
        @InjectView(R.id.tvStonenum)
        TextView tvStonenum;

        public ViewHolderPicBig(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for showtype 2. It binds tvSummary, but onBindViewHolder never sets its text;
     * tvProductNum, btnUp and btnDown carry the quantity.
     */
    class ViewHolderPicGrid extends RecyclerView.ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.ivContent)
        ImageView ivContent;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvSummary)
        TextView tvSummary;
        @InjectView(R.id.btnDelete)
        Button btnDelete;
        @InjectView(R.id.checkBox)
        CheckBox checkBox;
        @InjectView(R.id.tvCashnum)
        TextView tvCashnum;
        @InjectView(R.id.tvGoldnum)
        TextView tvGoldnum;
        @InjectView(R.id.tvStonenum)
        TextView tvStonenum;
        @InjectView(R.id.btnUp)
        Button btnUp;
        @InjectView(R.id.btnDown)
        Button btnDown;
        @InjectView(R.id.tvProductNum)
        TextView tvProductNum;

        public ViewHolderPicGrid(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Host callback. calculate gets the ticked products after each tick change, and refresh is
     * called with null after a successful quantity update or delete.
     */
    interface RefreshInterface{
        void calculate(List list);
        void refresh(List list);
    }
}
