/*
 * Shows a pull-to-refresh list of entries for one role, chosen by the id and name passed in the
 * launching intent. initData reads the two extras, initView inflates the layout and
 * initViewVisible titles the screen with the name. onCreate then wires the back button, the list,
 * the refresh handler and a presenter. A pull, or the delayed auto-refresh, calls presenter.list
 * with the role id, and the presenter's callbacks end the refresh and rewrite dataList, the list
 * the adapter was built with, before notifying the adapter.
 */
package com.mg.werewolfandroid.module.role;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.SpacesItemDecoration;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.torratix.commonutils.DensityUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class RoleDetailListActivity extends BaseActivity {


    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.tvCenter)
    TextView tvCenter;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    RoleDetailListPresenter presenter;

    /**
     * Handed to the adapter in initRecyclerView; the callbacks change its contents in place
     * instead of assigning a new list, then notify the adapter.
     */
    private List dataList = new ArrayList();
    RoleDetailAdapter mAdapter;

    String roleid;
    String rolename;

    @Override
    protected void initData() {
        // Both extras stay null if the intent lacks them; roleid becomes the request parameter and
        // rolename feeds the title and the adapter.
        roleid = getIntent().getStringExtra(Constant.IntentRole.ID);
        rolename = getIntent().getStringExtra(Constant.IntentRole.NAME);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_role_detail_list);
    }

    @Override
    protected void initViewVisible() {
        // The title is the role name followed by a fixed suffix character.
        tvCenter.setText(rolename + "圈");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below touches the injected views at once, so this relies on the base call
        // having set the layout and bound the fields.
        super.onCreate(savedInstanceState);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        initRecyclerView();
        // Keys the pull header's last-update time to this activity.
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the content is scrolled to its top, so pulling
                // mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // presenter is assigned further down in onCreate; this runs only once a refresh
                // begins, after onCreate has returned.
                presenter.list(roleid);
            }
        });


         presenter = new RoleDetailListPresenter();
        // Progress is shown by the pull header, so the progress callbacks are left empty.
        presenter.attachView(new ListMvpView() {

            @Override
            public void showProgress(String text) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showFailed(String message) {
                // Ends the header's refreshing state before reporting the error, so the user can
                // pull again.
                ptrFrameLayout.refreshComplete();
                ToastUtils.showShortMessage(message);
            }

            @Override
            public void showRefreshResult(int page, List dataList) {
                ptrFrameLayout.refreshComplete();
                // The parameter shadows the field, hence the qualified name; clear plus addAll
                // replaces the contents while keeping the same list object.
                RoleDetailListActivity.this.dataList.clear();
                RoleDetailListActivity.this.dataList.addAll(dataList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void showMoreResult(int page, List dataList) {

            }

            @Override
            public void showEmpty(int page) {
                // Empties the shown list so entries from an earlier load do not linger.
                ptrFrameLayout.refreshComplete();
                RoleDetailListActivity.this.dataList.clear();
                mAdapter.notifyDataSetChanged();
            }
        });


        // here to trigger refresh
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 150 ms after being posted, when the presenter is already attached;
                // autoRefresh shows the header and ends in onRefreshBegin, so the first load takes
                // the same path as a manual pull.
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }



    /**
     * Passes rolename to the adapter, so it relies on initData having run first.
     */
    private void initRecyclerView() {
        //设置recyclerView
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(aContext);

        recyclerView.setLayoutManager(layoutManager);

        // A spacing of 0 dp converts to 0 px, so this decoration adds no gap between rows.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerView.addItemDecoration(itemDecoration);

        mAdapter = new RoleDetailAdapter(aContext, dataList, rolename);
        recyclerView.setAdapter(mAdapter);
    }


}
