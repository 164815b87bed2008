/*
 * Shows a dialog with a three-column grid of labels and sends the chosen label back through a
 * broadcast. In onActivityCreated, LabelListPresenter loads the labels once and hands them to an
 * anonymous ListMvpView, which builds a LabelAdapter. Tapping a label broadcasts the label-filter
 * action with its labelid, which DiscoveryFilterListActivity receives, and then closes the dialog.
 */
package com.mg.werewolfandroid.module.friends.discovery.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.friends.discovery.LabelListPresenter;
import com.torratix.commonutils.StringUtils;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MLabelBean;

import java.util.List;

public class SelectLabelsFragment extends BaseDialogFragment{

    @InjectView(R.id.ivClose)
    ImageView ivClose;

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    LabelListPresenter labelListPresenter;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_label_select, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initRecyclerView();
        labelListPresenter = new LabelListPresenter();
        // Only showRefreshResult does anything. The empty, failed, progress and more-result
        // callbacks leave the grid unchanged.
        labelListPresenter.attachView(new ListMvpView() {
            @Override
            public void showProgress(String msg) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showEmpty(int page) {

            }

            @Override
            public void showRefreshResult(int page, List list) {
                // A new adapter is set for each refresh result, so the grid shows only the latest
                // list.
                LabelAdapter adapter = new LabelAdapter(aContext,list);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void showMoreResult(int page, List list) {

            }

            @Override
            public void showFailed(String msg) {

            }
        });

        // Requested after the view is attached, so the result reaches the ListMvpView above.
        labelListPresenter.list();
    }
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        // Three labels per row.
        recyclerView.setLayoutManager(new GridLayoutManager(aContext, 3));

    }


    /**
     * Shows each label name and turns a tap into the filter broadcast. It keeps the list it is
     * given and does not copy it.
     */
    public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {

        private Context context;
        private List<BaseBean> list;


        public LabelAdapter(Context context, List<BaseBean> list) {
            this.context = context;

            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_label, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Every item must be an MLabelBean, or this cast fails.
            final MLabelBean bean = (MLabelBean) list.get(position);
            holder.tvLabelName.setText(StringUtils.getString(bean.getLabelname(),""));
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentForDiscoveryFilterListActivity = new Intent();
                    // The action must match the filter registered by DiscoveryFilterListActivity,
                    // or the user list does not refresh.
                    intentForDiscoveryFilterListActivity.setAction("com.mg.werewolf.refreshlabelfilter");
                    // The receiver copies this extra into labelid. A null labelid removes the
                    // label filter from later requests.
                    intentForDiscoveryFilterListActivity.putExtra("labelid",bean.getLabelid());

                    // Sent through the application context. The dialog is dismissed right after,
                    // whether or not any receiver is registered.
                    BaseApplication.getContext().sendBroadcast(intentForDiscoveryFilterListActivity);
                    dismiss();
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.tvLabelName)
            TextView tvLabelName;
            @InjectView(R.id.view)
            View view;

            public ViewHolder(View view) {
                super(view);
                // Binds tvLabelName and view through the matching ViewInjector. The constructor
                // parameter named view hides the field of the same name.
                ButterKnife.inject(this, view);
            }
        }
    }
}
