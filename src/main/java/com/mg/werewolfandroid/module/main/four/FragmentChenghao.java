/*
 * Shows the user's chenghao in a dialog with a pull-to-refresh list and lets the user pick one as
 * the current title. When the activity is created, it wires up the close button, sets up the
 * RecyclerView and the refresh handler, attaches an anonymous ListMvpView to a new
 * ChenghaoListPresenter, and loads the list at once. Results refill the shared dataList in place,
 * and the adapter reads that same list. Tapping a row sends an update for that chenghao id, then
 * broadcasts a user-info refresh and closes the dialog on success.
 */
package com.mg.werewolfandroid.module.main.four;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.base.BaseDialogFragment;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.SpacesItemDecoration;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MChenghaoBean;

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

public class FragmentChenghao extends BaseDialogFragment {
    @InjectView(R.id.ivClose)
    ImageView ivClose;

    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    ChenghaoListPresenter presenter;
    ChenghaoGridAdapter mAdapter;

    /**
     * The adapter keeps this exact reference, so the list must be cleared and refilled, never
     * replaced.
     */
    private List dataList = new ArrayList();

    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_user_chenghao, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initRecyclerView();
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        // A pull is allowed only when the content can be pulled down from its top, and every pull
        // reloads the whole list.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // presenter is created further down in this method, and this call depends on that
                // having happened before the first pull.
                presenter.list();
            }
        });
        presenter = new ChenghaoListPresenter();
        // showEmpty and showMoreResult do nothing, so an empty list leaves the old rows and the
        // pull indicator as they were.
        presenter.attachView(new ListMvpView() {
            @Override
            public void showEmpty(int page) {

            }

            @Override
            public void showRefreshResult(int page,List list) {
                // The pull indicator is ended first, then the rows are swapped in place. For
                // example, 3 old rows and 5 new ones give 5 rows after notifyDataSetChanged.
                ptrFrameLayout.refreshComplete();
                dataList.clear();
                dataList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void showMoreResult(int page, List list) {
            }

            @Override
            public void showProgress(String msg) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showFailed(String msg) {
                // Without refreshComplete here, a failed pull would leave the header stuck in its
                // refreshing state.
                ptrFrameLayout.refreshComplete();
                ToastUtils.showShortMessage(msg);
            }
        });
        // This first load starts without any pull gesture, and mAdapter already exists because
        // initRecyclerView ran above.
        presenter.list();
    }


    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext,0));
        recyclerView.addItemDecoration(spacesItemDecoration);
        // LinearLayoutManager lays the rows out in a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(aContext));
        // The adapter receives dataList itself, not a copy made here.
        mAdapter = new ChenghaoGridAdapter(aContext,dataList);
        recyclerView.setAdapter(mAdapter);
    }

    public class ChenghaoGridAdapter extends RecyclerView.Adapter<ChenghaoGridAdapter.ViewHolder> {

        private Context context;

        /**
         * Declared as BaseBean, but onBindViewHolder casts every item to MChenghaoBean, so the
         * list must hold only those.
         */
        private List<BaseBean> list;

        public ChenghaoGridAdapter(Context context, List<BaseBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_recylerview_chenghao, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final MChenghaoBean bean = (MChenghaoBean) list.get(position);
            ImageLoadProxy.displayListItem(bean.getChenghaopicurl(), holder.ivContent,R.drawable.transparent);
            // the title currently in use is highlighted
            if(bean.getIsuse().equals("1")) {
                // Any value other than "1" falls to black, and getIsuse() must not be null because
                // equals is called on it.
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.red));
            }else {
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.tvTitle.setText(bean.getChenghaoname());
            // The listener is replaced on every bind, so a recycled row always sends the id of the
            // bean it now shows, which the final bean captures.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String,Object> params = MapParamsProxy.Builder()
                            .addParam("chenghaoid",bean.getChenghaoid())
                            .builder();
                    // The hint dialog is dismissed in both onCompleted and onError, because a
                    // subscriber receives exactly one of these two terminal calls.
                    final Dialog dialogMy = ViewTools.showHintDialog(context,"更新称号...",true);
                    ModelApiUtil.getInstance().getApi().UpdateUserChenghaoService(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BaseResultBean>() {
                                @Override
                                public void onCompleted() {
                                    dialogMy.dismiss();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dialogMy.dismiss();
                                    ToastUtils.showShortMessage(e.getMessage());
                                }

                                @Override
                                public void onNext(BaseResultBean response) {
                                    if ("1".equals(response.result)) {
                                        ToastUtils.showShortMessage("更新成功");
                                        Intent intent = new Intent();
                                        // Receivers registered for this action are notified
                                        // through the application context, which outlives this
                                        // dialog.
                                        intent.setAction("com.mg.werewolf.refreshuserinfo");
                                        BaseApplication.getContext().sendBroadcast(intent);
                                        // Closes the whole dialog after a successful change,
                                        // without reloading the list.
                                        dismiss();
                                    } else {
                                        ToastUtils.showShortMessage(response.message);
                                    }
                                }
                            });
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read live from the shared dataList, so it follows every clear and
            // addAll.
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.view)
            View view;
            @InjectView(R.id.ivContent)
            ImageView ivContent;
            @InjectView(R.id.tvTitle)
            TextView tvTitle;

            public ViewHolder(View view) {
                super(view);
                // Each new holder fills its fields through the generated ViewHolder injector.
                ButterKnife.inject(this, view);
            }
        }
    }
}
