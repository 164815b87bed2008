/*
 * Feeds a RecyclerView of shop products and picks one of three row layouts for each item from its
 * showtype. onCreateViewHolder inflates the layout, and onBindViewHolder fills texts, images and
 * visibilities and attaches listeners that call addShoppingCar, buyProduct, sendUserProduct or
 * updateProductUse. The cart, buy and use requests each show a progress dialog, run on an io
 * thread and handle their reply on the main thread. A successful cart add animates a copy of the
 * product image into the cart button, while purchases and use updates send the refresh broadcast.
 * The isPack flag, fixed at construction, chooses for every row between the linearLayoutUse and
 * linearLayoutOther groups.
 */
package com.mg.werewolfandroid.module.shop.main;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.JumpHelper;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MProductBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the values getItemViewType returns for showtype "1", "2" and "3". Both switches
     * case on them, so only these three showtypes have a row layout.
     */
    private static final int SHOW_PIC_SMALL = 0x001;
    private static final int SHOW_PIC_GRID = 0x002;
    private static final int SHOW_PIC_BIG = 0x003;
    /**
     * Used for inflating, resources and dialogs. addGoodsToCart also casts it to ShopAllActivity,
     * so the adapter must be built with that activity wherever a cart add can succeed.
     */
    private Context context;
    /**
     * Held by reference, as passed in. Every entry must be an MProductBean, since getItemViewType
     * and onBindViewHolder cast without checking, and updateProductUse writes changed beans back
     * into it.
     */
    private List<BaseBean> list;
    private boolean isPack;
    /**
     * buyProduct sends these numbers unchanged as the buytype request parameter and also uses them
     * to pick the confirmation text. The three values are distinct, so each selects exactly one
     * branch.
     */
    private final int BUY_CASH = 3;//用点券购买
    private final int BUY_GOLD = 1;//用金币购买
    private final int BUY_STONE = 2;//用钻石购买

    public ProductAdapter(Context context, List<BaseBean> list, boolean isPack) {
        this.context = context;
        this.list = list;
        this.isPack = isPack;
    }

    /**
     * Integer.valueOf throws NumberFormatException on a showtype that is not a decimal integer.
     * Only 1, 2 and 3 match a case in onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        MProductBean bean = (MProductBean) list.get(position);
        return Integer.valueOf(bean.getShowtype());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case SHOW_PIC_SMALL:
                // Passing attachToRoot false lets RecyclerView attach the row itself while parent
                // still supplies the layout params.
                view = LayoutInflater.from(context).inflate(R.layout.item_recylerview_product_pic_small,
                        parent, false);
                viewHolder = new ViewHolderPicSmall(view);
                break;

            case SHOW_PIC_GRID:
                view = LayoutInflater.from(context).inflate(R.layout.item_recylerview_product_pic_grid,
                        parent, false);
                viewHolder = new ViewHolderPicGrid(view);
                break;

            case SHOW_PIC_BIG:
                view = LayoutInflater.from(context).inflate(R.layout.item_recylerview_product_pic_big,
                        parent, false);
                viewHolder = new ViewHolderPicBig(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Every visibility, icon, text and listener is set on both sides of each condition because a
     * recycled holder may last have shown a different product. Skipping one would carry the old
     * row's state over.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MProductBean bean = (MProductBean) list.get(position);
        switch (getItemViewType(position)) {
            case SHOW_PIC_SMALL:
                final ViewHolderPicSmall viewHolderPicSmall = (ViewHolderPicSmall) holder;
                // When isPack is true, the row shows linearLayoutUse and hides linearLayoutOther;
                // when false, it does the reverse.
                if (isPack) {
                    viewHolderPicSmall.linearLayoutUse.setVisibility(View.VISIBLE);
                    viewHolderPicSmall.linearLayoutOther.setVisibility(View.GONE);

                } else {
                    viewHolderPicSmall.linearLayoutOther.setVisibility(View.VISIBLE);
                    viewHolderPicSmall.linearLayoutUse.setVisibility(View.GONE);
                }

                ImageLoadProxy.displayListItem(bean.getProductpicurl(),
                        viewHolderPicSmall.ivContent, R.drawable.transparent);
                ImageLoadProxy.displayListItem(bean.getRolesmallpicurl(),
                        viewHolderPicSmall.ivRole, R.drawable.transparent);
                viewHolderPicSmall.tvTitle.setText(StringUtils.getString(bean.getProductdescription(), ""));
                // A price text is hidden only when its value is exactly "0". For example, goldnum
                // "0" hides tvGoldnum, while "120" shows it with that text.
                if (!StringUtils.getString(bean.getGoldnum(), "").equals("0")) {
                    viewHolderPicSmall.tvGoldnum.setVisibility(View.VISIBLE);
                    viewHolderPicSmall.tvGoldnum.setText(StringUtils.getString(bean.getGoldnum(), ""));

                } else {
                    viewHolderPicSmall.tvGoldnum.setVisibility(View.GONE);

                }
                if (!StringUtils.getString(bean.getStonenum(), "").equals("0")) {
                    viewHolderPicSmall.tvStonenum.setVisibility(View.VISIBLE);
                    viewHolderPicSmall.tvStonenum.setText(StringUtils.getString(bean.getStonenum(), ""));

                } else {
                    viewHolderPicSmall.tvStonenum.setVisibility(View.GONE);

                }
                if (!StringUtils.getString(bean.getCashnum(), "").equals("0")) {
                    viewHolderPicSmall.tvCashnum.setVisibility(View.VISIBLE);
                    viewHolderPicSmall.tvCashnum.setText(StringUtils.getString(bean.getCashnum(), ""));

                } else {
                    viewHolderPicSmall.tvCashnum.setVisibility(View.GONE);
                }

                // sex must be non-null here, since equals is called on it directly. "0" gets the
                // woman icon, "1" the man icon, and any other value clears the drawable so a
                // recycled row loses its old icon.
                if (bean.getSex().equals("0")) {//女
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_shop_woman);
                    /// 这⼀步必须要做，否则不会显⽰。Context.getResources().getDrawable
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // setCompoundDrawables draws the drawable inside its own bounds, which start
                    // out empty on a freshly loaded drawable; that is why they are set to the
                    // minimum size first.
                    viewHolderPicSmall.tvSummary2.setCompoundDrawables(drawable, null, null, null);

                } else if (bean.getSex().equals("1")) {//男
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_shop_man);
                    /// 这⼀步必须要做，否则不会显⽰。Context.getResources().getDrawable
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolderPicSmall.tvSummary2.setCompoundDrawables(drawable, null, null, null);
                } else {
                    viewHolderPicSmall.tvSummary2.setCompoundDrawables(null, null, null, null);

                }
                // Each stat that is not "0" is appended as its label plus value with no separator.
                // For example, meilinum "5" and vipnum "2" with the rest "0" give "魅力值+5VIP值+2";
                // all "0" leaves tvSummary2 empty.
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
                if (!StringUtils.getString(bean.getPetnum(), "").equals("0")) {
                    summary.append("成长值+" + StringUtils.getString(bean.getPetnum(), ""));
                }
                viewHolderPicSmall.tvSummary2.setText(summary.toString());

                // Unlike the price texts above, these read the raw fields, so cashnum, goldnum and
                // stonenum must be non-null. Each buy button appears only for a currency whose
                // price is not "0".
                viewHolderPicSmall.btnDianquanBuy.setVisibility(bean.getCashnum().equals("0") ? View.GONE : View.VISIBLE);
                viewHolderPicSmall.btnGoldBuy.setVisibility(bean.getGoldnum().equals("0") ? View.GONE : View.VISIBLE);
                viewHolderPicSmall.btnStoneBuy.setVisibility(bean.getStonenum().equals("0") ? View.GONE : View.VISIBLE);
                // Captured so that the cart animation starts from this row's image and copies its
                // drawable.
                final ImageView ivGoodSmall = viewHolderPicSmall.ivContent;
                viewHolderPicSmall.btnAddShopcar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addShoppingCar(context, ivGoodSmall, bean);
                    }
                });
                viewHolderPicSmall.btnSendProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendUserProduct(context, bean);
                    }
                });
                viewHolderPicSmall.btnDianquanBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyProduct(context, bean, BUY_CASH);
                    }
                });
                viewHolderPicSmall.btnGoldBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyProduct(context, bean, BUY_GOLD);
                    }
                });
                viewHolderPicSmall.btnStoneBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyProduct(context, bean, BUY_STONE);
                    }
                });
                // isuse "1" shows the cancel-use icon and any other value shows the use icon.
                // updateProductUse flips isuse and rebinds this row to switch the icon.
                viewHolderPicSmall.btnUse.setBackgroundResource("1".equals(bean.getIsuse()) ?
                        R.mipmap.icon_product_use_cancel : R.mipmap.icon_product_use);
                viewHolderPicSmall.btnUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the value seen at bind time; updateProductUse uses it for
                        // list.set and notifyItemChanged.
                        updateProductUse(context, bean, position);
                    }
                });
                break;

            case SHOW_PIC_GRID:
                final ViewHolderPicGrid viewHolderPicGrid = (ViewHolderPicGrid) holder;
                if (isPack) {
                    viewHolderPicGrid.linearLayoutOther.setVisibility(View.GONE);
                    viewHolderPicGrid.linearLayoutUse.setVisibility(View.VISIBLE);
                } else {
                    viewHolderPicGrid.linearLayoutOther.setVisibility(View.VISIBLE);
                    viewHolderPicGrid.linearLayoutUse.setVisibility(View.GONE);
                }

                // The grid row shows productname rather than productdescription, and its summary
                // is the bare cashnum with no label.
                viewHolderPicGrid.tvTitle.setText(StringUtils.getString(bean.getProductname(), ""));
                viewHolderPicGrid.tvSummary.setText(StringUtils.getString(bean.getCashnum(), ""));
                ImageLoadProxy.displayListItem(bean.getProductpicurl(), viewHolderPicGrid.ivContent,
                        R.drawable.transparent);
                // Each click buys with one currency. For example, stonenum "0", cashnum "30" and
                // goldnum "500" buy with BUY_CASH; when all three are "0", the click does nothing.
                viewHolderPicGrid.btnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 按钻石、点券、金币的顺序选择购买方式
                        if (!bean.getStonenum().equals("0")) {
                            buyProduct(context, bean, BUY_STONE);
                        } else if (!bean.getCashnum().equals("0")) {
                            buyProduct(context, bean, BUY_CASH);
                        } else if (!bean.getGoldnum().equals("0")) {
                            buyProduct(context, bean, BUY_GOLD);
                        }
                    }
                });
                final ImageView ivGoodGrid = viewHolderPicGrid.ivContent;
                viewHolderPicGrid.btnAddShopcar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addShoppingCar(context, ivGoodGrid, bean);
                    }
                });

                viewHolderPicGrid.btnSendProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendUserProduct(context, bean);
                    }
                });
                // Uses the same isuse rule as the small row: "1" shows the cancel-use icon.
                viewHolderPicGrid.btnUse.setBackgroundResource("1".equals(bean.getIsuse()) ?
                        R.mipmap.icon_product_use_cancel : R.mipmap.icon_product_use);
                viewHolderPicGrid.btnUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateProductUse(context, bean, position);
                    }
                });
                break;

            case SHOW_PIC_BIG:
                // Binds the same fields in the same way as the small-picture row; only the holder
                // class and inflated layout differ.
                final ViewHolderPicBig viewHolderPicBig = (ViewHolderPicBig) holder;

                if (isPack) {
                    viewHolderPicBig.linearLayoutUse.setVisibility(View.VISIBLE);
                    viewHolderPicBig.linearLayoutOther.setVisibility(View.GONE);
                } else {
                    viewHolderPicBig.linearLayoutOther.setVisibility(View.VISIBLE);
                    viewHolderPicBig.linearLayoutUse.setVisibility(View.GONE);
                }
                ImageLoadProxy.displayListItem(bean.getProductpicurl(),
                        viewHolderPicBig.ivContent, R.drawable.transparent);
                ImageLoadProxy.displayListItem(bean.getRolesmallpicurl(),
                        viewHolderPicBig.ivRole, R.drawable.transparent);
                viewHolderPicBig.tvTitle.setText(StringUtils.getString(bean.getProductdescription(), ""));
                if (!StringUtils.getString(bean.getGoldnum(), "").equals("0")) {
                    viewHolderPicBig.tvGoldnum.setVisibility(View.VISIBLE);
                    viewHolderPicBig.tvGoldnum.setText(StringUtils.getString(bean.getGoldnum(), ""));

                } else {
                    viewHolderPicBig.tvGoldnum.setVisibility(View.GONE);

                }
                if (!StringUtils.getString(bean.getStonenum(), "").equals("0")) {
                    viewHolderPicBig.tvStonenum.setVisibility(View.VISIBLE);
                    viewHolderPicBig.tvStonenum.setText(StringUtils.getString(bean.getStonenum(), ""));

                } else {
                    viewHolderPicBig.tvStonenum.setVisibility(View.GONE);

                }
                if (!StringUtils.getString(bean.getCashnum(), "").equals("0")) {
                    viewHolderPicBig.tvCashnum.setVisibility(View.VISIBLE);
                    viewHolderPicBig.tvCashnum.setText(StringUtils.getString(bean.getCashnum(), ""));

                } else {
                    viewHolderPicBig.tvCashnum.setVisibility(View.GONE);
                }

                if (bean.getSex().equals("0")) {//女
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_shop_woman);
                    /// 这⼀步必须要做，否则不会显⽰。Context.getResources().getDrawable
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolderPicBig.tvSummary2.setCompoundDrawables(drawable, null, null, null);

                } else if (bean.getSex().equals("1")) {//男
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_shop_man);
                    /// 这⼀步必须要做，否则不会显⽰。Context.getResources().getDrawable
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolderPicBig.tvSummary2.setCompoundDrawables(drawable, null, null, null);
                } else {
                    viewHolderPicBig.tvSummary2.setCompoundDrawables(null, null, null, null);

                }
                // Built like the small row's summary, so identical stats give identical text.
                StringBuffer summarybig = new StringBuffer();
                if (!StringUtils.getString(bean.getMeilinum(), "").equals("0")) {
                    summarybig.append("魅力值+" + StringUtils.getString(bean.getMeilinum(), ""));
                }
                if (!StringUtils.getString(bean.getTotalnum(), "").equals("0")) {
                    summarybig.append("综合值+" + StringUtils.getString(bean.getTotalnum(), ""));
                }
                if (!StringUtils.getString(bean.getAbilitynum(), "").equals("0")) {
                    summarybig.append("能力值+" + StringUtils.getString(bean.getAbilitynum(), ""));
                }
                if (!StringUtils.getString(bean.getVipnum(), "").equals("0")) {
                    summarybig.append("VIP值+" + StringUtils.getString(bean.getVipnum(), ""));
                }
                if (!StringUtils.getString(bean.getPetnum(), "").equals("0")) {
                    summarybig.append("成长值+" + StringUtils.getString(bean.getPetnum(), ""));
                }
                viewHolderPicBig.tvSummary2.setText(summarybig.toString());


                // These read the raw price fields, as in the small row, so none of the three may
                // be null.
                viewHolderPicBig.btnDianquanBuy.setVisibility(bean.getCashnum().equals("0") ? View.GONE : View.VISIBLE);
                viewHolderPicBig.btnGoldBuy.setVisibility(bean.getGoldnum().equals("0") ? View.GONE : View.VISIBLE);
                viewHolderPicBig.btnStoneBuy.setVisibility(bean.getStonenum().equals("0") ? View.GONE : View.VISIBLE);

                final ImageView ivGoodBig = viewHolderPicBig.ivContent;
                viewHolderPicBig.btnAddShopcar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addShoppingCar(context, ivGoodBig, bean);
                    }
                });
                viewHolderPicBig.btnSendProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendUserProduct(context, bean);
                    }
                });
                viewHolderPicBig.btnDianquanBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyProduct(context, bean, BUY_CASH);
                    }
                });
                viewHolderPicBig.btnGoldBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyProduct(context, bean, BUY_GOLD);
                    }
                });
                viewHolderPicBig.btnStoneBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyProduct(context, bean, BUY_STONE);
                    }
                });
                viewHolderPicBig.btnUse.setBackgroundResource("1".equals(bean.getIsuse()) ?
                        R.mipmap.icon_product_use_cancel : R.mipmap.icon_product_use);
                viewHolderPicBig.btnUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateProductUse(context, bean, position);
                    }
                });
                break;
        }


    }

    /**
     * 添加到购物车
     *
     * @param context
     * @param goodsImg
     */
    private void addShoppingCar(Context context, final ImageView goodsImg, final MProductBean bean) {
        // The cart request always adds one unit of the product.
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("productid", bean.getProductid())
                .addParam("productnum", "1")
                .builder();

        // The hint dialog is closed in onCompleted or onError, whichever ends the stream; onNext
        // leaves it open.
        final Dialog dialog = ViewTools.showHintDialog(context, "添加购物车...");
        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back to it, which the toasts, dialog and animation require.
        ModelApiUtil.getInstance().getApi().AddCartService(params)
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
                        // A result of "1" marks success and is the only case that runs the
                        // fly-to-cart animation; any other value shows the server's message
                        // instead.
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage("添加成功");
                            addGoodsToCart(goodsImg);
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }


    /**
     * 赠送给好友页面
     *
     * @param context
     * @param bean
     */
    private void sendUserProduct(Context context, final MProductBean bean) {
        // Passes the product id and a fixed "1" to the send-product dialog; no request is made
        // here.
        FragmentHelper.showSendProductListDialog(context, bean.getProductid(), "1");
    }


    /**
     * 购买商品
     *
     * @param context
     * @param bean
     */
    private void buyProduct(final Context context, final MProductBean bean, final int buyType) {
        // Starts empty, so a buyType other than the three constants opens the confirmation with a
        // blank message.
        String messageHint = "";
        if (BUY_CASH == buyType) {//点券
            messageHint = "确认花费" + bean.getCashnum() + "点券来购买吗?";
        } else if (BUY_GOLD == buyType) {//金币
            messageHint = "确认花费" + bean.getGoldnum() + "金币来购买吗?";
        } else if (BUY_STONE == buyType) {//钻石
            messageHint = "确认花费" + bean.getStonenum() + "钻石来购买吗?";
        }
        // Nothing is sent until the user confirms; cancel only dismisses the dialog.
        ViewTools.showAppSystemMessage(context,
                "确认购买",
                messageHint, "确认", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // buytype goes out as an int, while productnum is the string "1".
                        Map<String, Object> params = MapParamsProxy.Builder()
                                .addParam("productid", bean.getProductid())
                                .addParam("productnum", "1")
                                .addParam("buytype", buyType)
                                .builder();

                        final Dialog dialog = ViewTools.showHintDialog(context, "购买中...");
                        ModelApiUtil.getInstance().getApi().BuyProductService(params)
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
                                        if ("1".equals(response.result)) {
                                            ToastUtils.showShortMessage("购买成功");
                                            // Broadcasts com.mg.werewolf.refresh through the
                                            // application context, so any receiver registered for
                                            // that action hears of the purchase.
                                            Intent intent = new Intent();
                                            intent.setAction("com.mg.werewolf.refresh");//action与接收器相同
                                            BaseApplication.getContext().sendBroadcast(intent);
                                        } else {
                                            ToastUtils.showShortMessage(response.message);
                                        }
                                    }
                                });

                        // Closes the confirmation right away. The request keeps running, and its
                        // own hint dialog stays up until the stream ends.
                        dialogInterface.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }

    /**
     * 使用背包商品
     *
     * @param context
     * @param bean
     */
    private void updateProductUse(final Context context, final MProductBean bean, final int position) {
        // islouder must be non-null. "1" opens the loudspeaker fragment for the product and sends
        // no update request.
        if (bean.getIslouder().equals("1")) {//扩音器商品显示弹窗
            FragmentHelper.showLoudSpeakerFragment(context, bean.getProductid());

        } else {
            // Requests the opposite of the current state: isuse "1" sends "0", and any other value
            // sends "1".
            Map<String, Object> params = MapParamsProxy.Builder()
                    .addParam("productid", bean.getProductid())
                    .addParam("isuse", "1".equals(bean.getIsuse()) ? "0" : "1")
                    .builder();

            final Dialog dialog = ViewTools.showHintDialog(context, "更新中...");
            // The reply is typed as a raw String so it can be parsed here and checked for an
            // optional url field.
            ModelApiUtil.getInstance().getApi().UpdateProductUseService(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {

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
                        public void onNext(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if ("1".equals(JSONUtils.getString(jsonObject, "result"))) {
                                    // A url in the reply is followed only when the product was off
                                    // (isuse "0"). In that case the local isuse is not flipped,
                                    // and the web page opens instead of the success toast.
                                    if (jsonObject.has("url") && bean.getIsuse().equals("0")) {//打开返回的网页
                                        // The ids are joined with "&", which assumes the returned
                                        // url already carries a query; "page?a=1" becomes
                                        // "page?a=1&userid=…&productid=…".
                                        String url = JSONUtils.getString(jsonObject, "url") +
                                                "&userid=" + BaseApplication.getInstance().getUserInfoBean().getUserid() +
                                                "&productid=" + bean.getProductid();
                                        JumpHelper.toWebsite(context, bean.getProductname(), url, true);
                                    } else {
                                        ToastUtils.showShortMessage("更新状态成功");
                                        // Flips the cached state to match what was requested,
                                        // stores the bean back and rebinds the row so btnUse shows
                                        // the new icon. For example, isuse "0" becomes "1" and the
                                        // cancel-use icon appears.
                                        bean.setIsuse("1".equals(bean.getIsuse()) ? "0" : "1");
                                        list.set(position, bean);
                                        ProductAdapter.this.notifyItemChanged(position);
                                    }

                                } else {
                                    ToastUtils.showShortMessage(JSONUtils.getString(jsonObject, "message"));
                                }
                                // Sent after every reply that parses as JSON, whether the result
                                // was success or failure.
                                Intent intent = new Intent();
                                intent.setAction("com.mg.werewolf.refresh");//action与接收器相同
                                BaseApplication.getContext().sendBroadcast(intent);

                            } catch (Exception e) {
                                // A reply that is not valid JSON lands here. Nothing is shown to
                                // the user, and the hint dialog still closes in onCompleted.
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }


    @Override
    public int getItemCount() {
        // The list is read live, so changes made to it outside the adapter need a notify call
        // before the next layout.
        return list.size();
    }


    /**
     * An inner, non-static holder for the small-picture row. Its fields are package-private so
     * that the matching ViewInjector class in this package can assign them directly.
     */
    class ViewHolderPicSmall extends RecyclerView.ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.linearLayoutUse)
        View linearLayoutUse;
        @InjectView(R.id.linearLayoutOther)
        View linearLayoutOther;
        @InjectView(R.id.ivContent)
        ImageView ivContent;
        @InjectView(R.id.ivRole)
        ImageView ivRole;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvGoldnum)
        TextView tvGoldnum;
        @InjectView(R.id.tvStonenum)
        TextView tvStonenum;
        @InjectView(R.id.tvCashnum)
        TextView tvCashnum;
        @InjectView(R.id.tvSummary2)
        TextView tvSummary2;
        @InjectView(R.id.btnSendProduct)
        Button btnSendProduct;
        @InjectView(R.id.btnAddShopcar)
        Button btnAddShopcar;
        @InjectView(R.id.btnGoldBuy)
        Button btnGoldBuy;
        @InjectView(R.id.btnDianquanBuy)
        Button btnDianquanBuy;
        @InjectView(R.id.btnStoneBuy)
        Button btnStoneBuy;
        @InjectView(R.id.btnUse)
        Button btnUse;

        public ViewHolderPicSmall(View view) {
            super(view);
            // Fills the @InjectView fields at construction, so every field is set before
            // onBindViewHolder first touches the holder.
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the ten views of the grid row, which has a single buy button and no role image or
     * per-currency price texts.
     */
    class ViewHolderPicGrid extends RecyclerView.ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.linearLayoutUse)
        View linearLayoutUse;
        @InjectView(R.id.linearLayoutOther)
        View linearLayoutOther;
        @InjectView(R.id.ivContent)
        ImageView ivContent;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvSummary)
        TextView tvSummary;
        @InjectView(R.id.btnBuy)
        Button btnBuy;
        @InjectView(R.id.btnAddShopcar)
        Button btnAddShopcar;
        @InjectView(R.id.btnUse)
        Button btnUse;
        @InjectView(R.id.btnSendProduct)
        Button btnSendProduct;

        public ViewHolderPicGrid(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the same sixteen views as the small holder, looked up in the big-picture layout.
     */
    class ViewHolderPicBig extends RecyclerView.ViewHolder {
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.linearLayoutUse)
        View linearLayoutUse;
        @InjectView(R.id.linearLayoutOther)
        View linearLayoutOther;
        @InjectView(R.id.ivContent)
        ImageView ivContent;
        @InjectView(R.id.ivRole)
        ImageView ivRole;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvGoldnum)
        TextView tvGoldnum;
        @InjectView(R.id.tvStonenum)
        TextView tvStonenum;
        @InjectView(R.id.tvCashnum)
        TextView tvCashnum;
        @InjectView(R.id.tvSummary2)
        TextView tvSummary2;
        @InjectView(R.id.btnAddShopcar)
        Button btnAddShopcar;
        @InjectView(R.id.btnSendProduct)
        Button btnSendProduct;
        @InjectView(R.id.btnGoldBuy)
        Button btnGoldBuy;
        @InjectView(R.id.btnDianquanBuy)
        Button btnDianquanBuy;
        @InjectView(R.id.btnStoneBuy)
        Button btnStoneBuy;
        @InjectView(R.id.btnUse)
        Button btnUse;

        public ViewHolderPicBig(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    /**
     * 添加动画
     */

    private void addGoodsToCart(final ImageView goodsImg) {
        // context must be a ShopAllActivity here, or the cast throws ClassCastException. The
        // flying copy goes into that activity's RelativeLayout and is removed when the animation
        // ends.
        final RelativeLayout mShoppingCartRly = ((ShopAllActivity) context).getmShoppingCartRly();
        Button mShoppingCartIv = ((ShopAllActivity) context).getBtnCar();
        //商品对象
        final ImageView goods = new ImageView(context);
        goods.setImageDrawable(goodsImg.getDrawable());
        // The copy is 150 by 150 pixels regardless of the source image size. With no layout rules
        // it sits at the container's top-left, so the translations below act as positions measured
        // from that corner.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(150, 150);
        mShoppingCartRly.addView(goods, params);
        // 获取商品和ShoppingCart的起始位置坐标
        //父容器位置坐标
        int parentLocation[] = new int[2];
        // The three window locations are turned into container coordinates by subtracting the
        // container's own position.
        mShoppingCartRly.getLocationInWindow(parentLocation);
        //获取商品图片的开始位置坐标
        int startLoc[] = new int[2];
        goodsImg.getLocationInWindow(startLoc);
        //获取商品要添加到购物车的结束位置坐标
        int endLoc[] = new int[2];
        mShoppingCartIv.getLocationInWindow(endLoc);
        //商品起始位置的横纵坐标
        final float startX = startLoc[0] - parentLocation[0] + goodsImg.getWidth() / 2;
        final float startY = startLoc[1] - parentLocation[1] + goodsImg.getHeight() / 2;
        //商品结束位置的横纵坐标
        final float toX = endLoc[0] - parentLocation[0] + mShoppingCartIv.getWidth() / 5;
        final float toY = endLoc[1] - parentLocation[1];
        Path path = new Path();
        path.moveTo(startX, startY);
        /**
         * (startX + toX) / 2 ：
         *   这里是终点的中间点横向位置  而startY是起始点纵向位置
         */
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        // The control point of the quadratic curve sits at the horizontal midpoint at the start
        // height, so the curve leaves level and then bends toward the cart. For example, start
        // (200, 900) and end (700, 100) use control (450, 900). The open curve's measured length
        // becomes the animator's range.
        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        //属性动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        //0.8秒内掉落完成
        valueAnimator.setDuration((long) 800);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Each frame maps the animated distance to a point on the curve and moves the copy's
        // top-left corner there. The tangent is not needed, hence the null.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距
                //离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                //mCurrentPosition此时就是中间距离点的坐标值
                float value = (Float) animation.getAnimatedValue();
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                //移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // 开始执行动画
        valueAnimator.start();
        // 动画结束后的一些处理
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            // This listener is attached after start(), which still works for the end callback
            // because the run lasts 800 ms. Removing the copy here keeps finished copies from
            // piling up in the container.
            @Override
            public void onAnimationEnd(Animator animator) {
                // 动画结束后，移除商品图片
                mShoppingCartRly.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * A scratch buffer shared by every running cart animation. Each update fills and reads it
     * within one main-thread callback, so overlapping animations do not mix their values.
     */
    private float[] mCurrentPosition = new float[2];
}
