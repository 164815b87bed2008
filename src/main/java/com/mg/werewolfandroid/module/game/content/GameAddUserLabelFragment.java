/*
 * A dialog fragment that lets the user attach a label to one player in a game. initData reads the
 * player's id, nickname, role, seat and game id from a JSON string in the arguments.
 * onActivityCreated fills a three-column grid with labels from LabelListPresenter. Tapping a label
 * opens a confirmation. Confirming sends UpdateUserLabelService with that label and the stored
 * player fields, then closes the fragment when the server reports success. The five string fields
 * are the only state shared between argument parsing, the header display and the request.
 */
package com.mg.werewolfandroid.module.game.content;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.mg.base.BaseDialogFragment;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.friends.discovery.LabelListPresenter;
import com.mg.werewolfandroid.module.game.RoleHelper;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MLabelBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameAddUserLabelFragment extends BaseDialogFragment {

    /**
     * Argument key under which the caller stores the player JSON string that initData parses.
     */
    public static final String	KEY	= "data";

    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.tvSeat)
    TextView tvSeat;
    @InjectView(R.id.tvNickname)
    TextView tvNickname;
    @InjectView(R.id.ivRolePic)
    ImageView ivRolePic;
    LabelListPresenter labelListPresenter;

    /**
     * The five player fields default to "" and keep that value when the argument is absent or
     * fails to parse.
     */
    String nickname = "";
    String roleid = "";
    String seatnum = "";
    String userid = "";
    String gameid = "";

    @Override
    protected void initData() {

        try {
            // A missing bundle or invalid JSON throws here, and the catch below keeps all five
            // fields at their "" defaults.
            String infostr = getArguments().getString(KEY);
            JSONObject result = new JSONObject(infostr);
            userid = JSONUtils.getString(result, "userid");
            nickname = JSONUtils.getString(result, "nickname");
            roleid = JSONUtils.getString(result, "roleid");
            seatnum = JSONUtils.getString(result, "seatnum");
            gameid = JSONUtils.getString(result, "gameid");
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_adduser_label, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {
        tvNickname.setText(nickname);
        // The seat number gets the suffix 号, so a seatnum of "3" is shown as "3号".
        tvSeat.setText(seatnum + "号");
        // RoleHelper maps the role id to a drawable, which becomes the role icon in the header.
        ivRolePic.setImageResource(RoleHelper.parseRoleToIconRes(roleid));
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

        // The anonymous view handles only refresh results; the empty, more, progress and failure
        // callbacks do nothing.
        labelListPresenter = new LabelListPresenter();
        labelListPresenter.attachView(new ListMvpView() {
            @Override
            public void showEmpty(int page) {

            }

            @Override
            public void showRefreshResult(int page, List list) {
                // Each refresh result builds a new adapter and replaces the previous one, so the
                // grid always shows the latest page in full.
                LabelAdapter adapter = new LabelAdapter(aContext, list);
                recyclerView.setAdapter(adapter);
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

            }
        });
        // Starts the label request, and its result arrives through showRefreshResult above.
        labelListPresenter.list();
    }


    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        // Three columns: seven labels, for example, fill two full rows and one cell of a third.
        recyclerView.setLayoutManager(new GridLayoutManager(aContext, 3));
    }

    /**
     * Shows one cell per label and holds the list it receives directly. onBindViewHolder casts
     * each item to MLabelBean, so the presenter's list must hold only that type.
     */
    public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {

        private Context context;
        private List<BaseBean> list;

        public LabelAdapter(Context context, List<BaseBean> list) {
            this.context = context;
            this.list = list;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.view)
            View view;
            @InjectView(R.id.tvLabelName)
            TextView tvLabelName;


            public ViewHolder(View view) {
                super(view);
                ButterKnife.inject(this, view);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_label, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final MLabelBean bean = (MLabelBean) list.get(position);
            // A null label name is shown as "".
            holder.tvLabelName.setText(StringUtils.getString(bean.getLabelname(), ""));
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm dialog warns that labelling another player costs coins. Only the
                    // positive button (贴TA) sends the request; the cancel button just closes the
                    // dialog.
                    ViewTools.showConfirm(aContext, "友情提示", "给其他玩家贴标签会消耗金币", "贴TA", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Sends the tapped label's id together with the target
                                    // player's userid, seat and game id that initData read from
                                    // the arguments.
                                    Map<String, Object> params = MapParamsProxy.Builder()
                                            .addParam("labelid", bean.getLabelid())
                                            .addParam("labeluserid", userid)
                                            .addParam("seatnum", seatnum)
                                            .addParam("gameid", gameid)
                                            .builder();
                                    // This progress dialog is dismissed in onCompleted or onError,
                                    // whichever ends the stream.
                                    final Dialog dialogMy = ViewTools.showHintDialog(context, "提交...", true);
                                    // The request runs on the IO scheduler, and its callbacks come
                                    // back on the main thread, where they can touch the dialog and
                                    // show toasts.
                                    ModelApiUtil.getInstance().getApi().UpdateUserLabelService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResultBean>() {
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
                                            // Only a result of "1" counts as success; it closes
                                            // the whole label fragment. Any other value shows the
                                            // server's message and keeps the fragment open so the
                                            // user can try again.
                                            if ("1".equals(response.result)) {
                                                ToastUtils.showShortMessage("提交成功");
                                                dismiss();
                                            } else {
                                                ToastUtils.showShortMessage(response.message);
                                            }
                                        }
                                    });
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    );
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
