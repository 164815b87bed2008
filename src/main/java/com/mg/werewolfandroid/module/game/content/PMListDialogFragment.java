/*
 * Dialog that lists the entries of GameInfoData.roompm in a three-column grid of GameUserAdapter
 * cells, with a close button. initData and initViewVisible are empty. onActivityCreated wires
 * ivClose to dismiss and then calls initRecyclerView, which sets up the layout and the adapter.
 */
package com.mg.werewolfandroid.module.game.content;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.mg.base.BaseDialogFragment;
import com.mg.common.view.SpacesGridItemDecoration;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.game.GameInfoData;
import com.torratix.commonutils.DensityUtil;

public class PMListDialogFragment extends BaseDialogFragment {
    public static final String KEY = "data";

    @InjectView(R.id.ivClose)
    ImageView ivClose;


    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    GameUserAdapter gameUserAdapter;

    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_pmlist, container, false);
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
    }

    private void initRecyclerView() {
        // A fixed size lets RecyclerView skip a full relayout when items change, since its own
        // size does not depend on them.
        recyclerView.setHasFixedSize(true);
        // dip2px of 0 gives a spacing of 0 pixels.
        SpacesGridItemDecoration decoration = new SpacesGridItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerView.addItemDecoration(decoration);
        // Three columns, so five entries fill a row of 3 and a row of 2.
        GridLayoutManager manager = new GridLayoutManager(aContext, 3);
        recyclerView.setLayoutManager(manager);
        // Reads the shared static GameInfoData.roompm at the moment the dialog's activity is
        // created.
        gameUserAdapter = new GameUserAdapter(aContext, GameInfoData.roompm);
        recyclerView.setAdapter(gameUserAdapter);
    }

}
