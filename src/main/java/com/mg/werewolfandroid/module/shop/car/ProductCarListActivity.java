/*
 * Shows the user's shopping cart, totals its prices in gold, diamonds and points, and orders every
 * item in the cart at once. onCreate sets up a pull-to-refresh layout whose refresh calls
 * CarListPresenter.list(). The presenter's view callbacks rebuild the adapter, and
 * bindShopResultView recomputes the totals, shows or hides each currency label and picks the
 * payment type kept in BUY_TYPE. The buy button asks for confirmation and then posts the
 * comma-joined cart ids with that type to the buy service, closing the screen on success.
 */
package com.mg.werewolfandroid.module.shop.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.SpacesItemDecoration;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MProductBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductCarListActivity extends BaseActivity {


    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.tvCenter)
    TextView tvCenter;
    @InjectView(R.id.tvProductNum)
    TextView tvProductNum;
    @InjectView(R.id.tvSummary)
    TextView tvSummary;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @InjectView(R.id.tvGoldnum)
    TextView tvGoldnum;
    @InjectView(R.id.tvStonenum)
    TextView tvStonenum;
    @InjectView(R.id.tvCashnum)
    TextView tvCashnum;
    @InjectView(R.id.tvSummaryHuo)
    TextView tvSummaryHuo;
    @InjectView(R.id.btnBuy)
    Button btnBuy;

    /**
     * Created in onCreate after the refresh handler that calls it has been set; no refresh runs
     * until the delayed autoRefresh.
     */
    CarListPresenter presenter;
    /**
     * Replaced by a new adapter on every load.
     */
    ProductCarAdapter mAdapter;

    private final int BUY_CASH = 3;//点券
    private final int BUY_GOLD = 1;//金币
    private final int BUY_STONE = 2;//钻石
    /**
     * Equal to BUY_GOLD, so a buyType of 1 always takes the gold-and-diamond prompt in buyProduct.
     */
    private final int BUY_GOLDSTONE = 1;//金币和钻石
    /**
     * Mutable payment choice written by bindShopResultView and the three currency listeners, and
     * read only when the buy button is tapped.
     */
    private int BUY_TYPE = BUY_GOLD;//默认为 金币和钻石购买

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shop_carlist);
    }

    @Override
    protected void initViewVisible() {
        tvCenter.setText("我的购物车");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below dereferences the view fields, so they must be bound once super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        initRecyclerView();

        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //加载网络数据
                presenter.list();
            }
        });

        presenter = new CarListPresenter();
        presenter.attachView(new ListMvpView() {
            @Override
            public void showProgress(String message) {
            }

            @Override
            public void hideProgress() {
            }

            // Does nothing; the interactor reports an empty cart through showFailed instead.
            @Override
            public void showEmpty(int pagenum) {

            }

            @Override
            public void showRefreshResult(int pagenum, List data) {
                // The header is collapsed before the list is rebuilt, on success and on failure
                // alike.
                ptrFrameLayout.refreshComplete();
                setAdapterData(data);
            }

            @Override
            public void showMoreResult(int pagenum, List data) {
                //没有实现
            }

            @Override
            public void showFailed(String message) {
                ptrFrameLayout.refreshComplete();
                ToastUtils.showShortMessage(message);
                // Binding an empty list resets the summary to its no-goods state and hides the buy
                // button.
                setAdapterData(new ArrayList<MProductBean>());
            }
        });


        //主动请求
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shows the refresh header and fires onRefreshBegin, which loads the cart; by this
                // point the presenter above is already attached.
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }


    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        // Zero dp converts to zero pixels, so the decoration adds no gap between rows.
        int spacingInPixels = DensityUtil.dip2px(aContext, 0);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        LinearLayoutManager manager = new LinearLayoutManager(aContext);
        recyclerView.setLayoutManager(manager);

    }

    private void setAdapterData(List list) {

        // Totals are computed from the new list before the adapter is replaced.
        bindShopResultView(list);
        mAdapter = new ProductCarAdapter(aContext, list, new ProductCarAdapter.RefreshInterface() {
            @Override
            public void calculate(List list) {

                // Called by the adapter to recompute totals from its current list, without
                // reloading.
                bindShopResultView(list);
            }

            @Override
            public void refresh(List list) {
                // Reloads the whole cart from the server; the result arrives through the presenter
                // and rebuilds the adapter.
                presenter.list();

            }
        });

        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Recomputes the cart summary and payment options from list and rebinds the currency and buy
     * listeners each time.
     */
    private void bindShopResultView(List list) {
        // With no items, the buy button and every price label are hidden, so nothing can be
        // ordered.
        if (list == null || list.size() == 0) {
            btnBuy.setVisibility(View.GONE);
            tvProductNum.setText("无商品");
            tvSummaryHuo.setVisibility(View.GONE);
            tvCashnum.setVisibility(View.GONE);
            tvStonenum.setVisibility(View.GONE);
            tvGoldnum.setVisibility(View.GONE);

        } else {
            int totalGold = 0;
            int totalCash = 0;
            int totalStone = 0;
            // Cart ids are joined with commas, for example ids 5, 8 and 9 become "5,8,9".
            StringBuffer bufferCartids = new StringBuffer("");

            for (int i = 0; i < list.size(); i++) {
                MProductBean bean = (MProductBean) list.get(i);
                // The last id gets no trailing comma.
                if (i == (list.size() - 1)) {
                    bufferCartids.append(bean.getCartid());
                } else {
                    bufferCartids.append(bean.getCartid() + ",");
                }
                // Example: two items with gold 10 and 0, cash 20 and 0, and diamonds 0 and 5 give
                // totals of gold 10, cash 20 and diamonds 5.
                totalGold = totalGold + Integer.valueOf(bean.getTotalgold()).intValue();
                totalCash = totalCash + Integer.valueOf(bean.getTotalcash()).intValue();
                totalStone = totalStone + Integer.valueOf(bean.getTotalstone()).intValue();

            }
            // Final copies so the buy listener below can capture the totals of this binding.
            final int totalGoldResult = totalGold;
            final int totalCashResult = totalCash;
            final int totalStoneResult = totalStone;
            tvProductNum.setText("购买: " + list.size() + "件商品");
            tvStonenum.setText(String.valueOf(totalStoneResult));
            tvGoldnum.setText(String.valueOf(totalGoldResult));
            tvCashnum.setText(String.valueOf(totalCashResult));

            // Any non-zero gold or diamond total selects the gold-and-diamond payment and
            // highlights those icons.
            if (totalGoldResult == 0) {
                tvGoldnum.setVisibility(View.GONE);
            } else {
                tvGoldnum.setVisibility(View.VISIBLE);
                tvCashnum.setBackgroundResource(R.mipmap.icon_car_cash);
                tvStonenum.setBackgroundResource(R.mipmap.icon_car_stone_y);
                tvGoldnum.setBackgroundResource(R.mipmap.icon_car_gold_y);
                BUY_TYPE = BUY_GOLD;
            }
            if (totalStoneResult == 0) {
                tvStonenum.setVisibility(View.GONE);
            } else {
                tvStonenum.setVisibility(View.VISIBLE);
                tvCashnum.setBackgroundResource(R.mipmap.icon_car_cash);
                tvStonenum.setBackgroundResource(R.mipmap.icon_car_stone_y);
                tvGoldnum.setBackgroundResource(R.mipmap.icon_car_gold_y);
                BUY_TYPE = BUY_GOLD;
            }

            // With gold and diamonds both zero, payment falls back to points and the points icon
            // is highlighted; this happens even when the points total is also zero.
            if (totalGoldResult == 0 && totalStoneResult == 0) {
                tvSummaryHuo.setVisibility(View.GONE);
                BUY_TYPE = BUY_CASH;
                tvCashnum.setBackgroundResource(R.mipmap.icon_car_cash_y);
                tvStonenum.setBackgroundResource(R.mipmap.icon_car_stone);
                tvGoldnum.setBackgroundResource(R.mipmap.icon_car_gold);
            } else {
                tvSummaryHuo.setVisibility(View.VISIBLE);
            }
            // A zero points total hides both the points label and tvSummaryHuo, so only the
            // gold-and-diamond option remains.
            if (totalCash == 0) {
                tvCashnum.setVisibility(View.GONE);
                tvSummaryHuo.setVisibility(View.GONE);
            } else {
                tvCashnum.setVisibility(View.VISIBLE);
            }
            // Tapping gold or diamonds selects the same combined payment; tapping points selects
            // the points payment.
            tvGoldnum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BUY_TYPE = BUY_GOLD;
                    tvCashnum.setBackgroundResource(R.mipmap.icon_car_cash);
                    tvStonenum.setBackgroundResource(R.mipmap.icon_car_stone_y);
                    tvGoldnum.setBackgroundResource(R.mipmap.icon_car_gold_y);
                }
            });
            // Same effect as tapping gold.
            tvStonenum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BUY_TYPE = BUY_GOLD;
                    tvCashnum.setBackgroundResource(R.mipmap.icon_car_cash);
                    tvStonenum.setBackgroundResource(R.mipmap.icon_car_stone_y);
                    tvGoldnum.setBackgroundResource(R.mipmap.icon_car_gold_y);
                }
            });
            tvCashnum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BUY_TYPE = BUY_CASH;
                    tvCashnum.setBackgroundResource(R.mipmap.icon_car_cash_y);
                    tvStonenum.setBackgroundResource(R.mipmap.icon_car_stone);
                    tvGoldnum.setBackgroundResource(R.mipmap.icon_car_gold);
                }
            });

            // BUY_TYPE is read when the button is clicked, so the most recent currency tap decides
            // the payment.
            btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    buyProduct(aContext, bufferCartids.toString(), BUY_TYPE, totalCashResult, totalGoldResult, totalStoneResult);
                }
            });
            btnBuy.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Asks for confirmation and then posts the order. Only the total that matches buyType appears
     * in the prompt.
     */
    private void buyProduct(final Context context, final String cartids, final int buyType, int totalCash, int totalGold, int totalStone) {

        String messageHint = "";
        // Any type other than 1 or 3 leaves the prompt empty; this class only ever assigns those
        // two values.
        if (BUY_CASH == buyType) {
            messageHint = "确认花费" + totalCash + "点券来购买吗?";
        } else if (BUY_GOLDSTONE == buyType) {
            messageHint = "确认花费" + totalGold + "金币和" + totalStone + "钻石来购买吗?";
        }
        ViewTools.showAppSystemMessage(context, "确认购买", messageHint, "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // 生成订单并且提交
                final Map<String, Object> params = MapParamsProxy.Builder()
                        .addParam("cartids", cartids)
                        .addParam("buytype", buyType)
                        .builder();

                // The progress dialog is closed in onCompleted or onError, whichever ends the
                // stream.
                final Dialog dialog1 = ViewTools.showHintDialog(context, "购买中...");
                ModelApiUtil.getInstance().getApi().BuyProductService(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseResultBean>() {
                            @Override
                            public void onCompleted() {
                                dialog1.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dialog1.dismiss();
                                ToastUtils.showShortMessage(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResultBean response) {

                                // On success the screen is closed through aContext, which must be
                                // an Activity for the cast to work.
                                if ("1".equals(response.result)) {
                                    ToastUtils.showShortMessage("购买成功");
                                    ((Activity) aContext).finish();
                                } else {
                                    ToastUtils.showShortMessage(response.message);
                                }
                            }
                        });
                // The confirmation dialog is closed as soon as the request starts, without waiting
                // for its result.
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog and sends nothing.
                dialog.dismiss();
            }
        });

    }


}
