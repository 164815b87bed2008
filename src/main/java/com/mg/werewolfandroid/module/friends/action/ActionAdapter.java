/*
 * Shows a feed of posts (MActionBean) in a RecyclerView and runs like, comment and delete requests
 * on them. getItemViewType picks one of three layouts per post, onCreateViewHolder inflates it,
 * and onBindViewHolder fills it and wires the clicks. Two nested BaseAdapters render a post's
 * comments and its picture grid. Each server call shows a hint dialog, then writes the returned
 * post into the shared list, or removes it, and calls notifyDataSetChanged.
 */
package com.mg.werewolfandroid.module.friends.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.JumpHelper;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.NStringTools;
import com.torratix.commonutils.ScreenSizeUtil;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.TimeUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.view.ListViewInScroll;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MActionBean;
import com.torratix.greendao.MCommentBean;
import com.torratix.greendao.MSupportBean;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rows are MActionBean items from the shared list. The view type returned by getItemViewType
 * decides which holder onCreateViewHolder builds and which branch of onBindViewHolder runs.
 */
public class ActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to Activity in the single-picture bind and in both popup methods, so the adapter must
     * be given an Activity context or those paths throw ClassCastException.
     */
    private Context context;
    /**
     * The caller's list object itself, not a copy, so the set and remove calls in the request
     * callbacks change the caller's data as well. Every element is cast to MActionBean.
     */
    private List list;

    /**
     * Neither argument is checked; a null list fails at the first getItemCount call.
     */
    public ActionAdapter(Context context, List list) {
        this.context = context;
        this.list = list;

    }

    /**
     * Only the ordinals are used as RecyclerView view types. getItemViewType and
     * onCreateViewHolder both read them through ordinal(), so reordering the constants keeps them
     * consistent.
     */
    public enum ITEM_TYPE {
        MULTIPLE, SINGLE, LINK
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than MULTIPLE or SINGLE falls through to the link layout. Each
        // layout is inflated with parent but attachToRoot false, as RecyclerView requires.
        return viewType == ITEM_TYPE.MULTIPLE.ordinal() ?
                new ItemMultipleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_action_mutiple, parent, false)) :
                viewType == ITEM_TYPE.SINGLE.ordinal() ?
                        new ItemSingleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_action_single, parent, false)) : new ItemLinkViewHolder(LayoutInflater.from
                        (context).inflate(R.layout.item_recylerview_action_link, parent, false));
    }

    /**
     * 给点赞后面的文字加上可点击子连接
     *
     * @param context   上下文
     * @param supportnum 点赞总数
     * @param list  列表
     * @return SpannableStringBuilder
     */
    private SpannableStringBuilder addSurrportClickablePart(final Context context, String supportnum, final List<MSupportBean> list) {
        // spanStr is empty, so spanStr.length() adds zero to every start offset below. The names
        // are joined with "," and no trailing comma: ["Ann","Bo"] gives "Ann,Bo".
        SpannableString spanStr = new SpannableString("");
        StringBuilder sbBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == (list.size() - 1)) {
                sbBuilder.append((list.get(i)).getNickname());
            } else {
                sbBuilder.append((list.get(i)).getNickname() + ",");
            }
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanStr);
        ssb.append(sbBuilder);
        // Names are taken from list itself, so a nickname that contains "," still maps to one
        // entry and list.get(j) in the click handler points at the right user.
        String[] likeUsers = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            likeUsers[i] = String.valueOf(list.get(i).getNickname());
        }
        // Here list is the parameter (the likers), not the adapter's field.
        if (likeUsers.length > 0) {
            for (int i = 0; i < likeUsers.length; i++) {
                int j = i;
                String name = likeUsers[i];
                int length = 0;
                // A name's start is the summed lengths of the names before it plus one comma per
                // earlier name. For "Ann,Bo,Cy": i=1 gives 3+1=4, span [4,6) over "Bo"; i=2 gives
                // 3+2+2=7, span [7,9) over "Cy".
                for (int k = 0; k < i; k++) {
                    length += likeUsers[k].length();
                }
                length = length + i;
                int start = length + spanStr.length();
                // Skips a span whose start would sit at the end of the text, which happens only
                // when the last name is empty: for names "A" and "", the start is 2 and the text
                // "A," is 2 long.
                if (length < sbBuilder.length()) {
                    ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // j is a copy of i taken per iteration, so each span opens the profile
                            // of the user whose name it covers.
                            FragmentHelper.showFragmentUserInfo(context, list.get(j).getUserid());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Overrides the link color with one fixed opaque color and removes the
                            // underline that ClickableSpan draws by default.
                            ds.setARGB(255, Integer.parseInt("04", 16), Integer.parseInt("68", 16), Integer.parseInt("0B", 16));
                            ds.setUnderlineText(false);
                        }
                    }, start, start + name.length(), 0);

                }
            }
        }

        // supportnum is parsed as an integer, so a null or non-numeric count throws. The "等…人觉得很赞"
        // suffix is added only when the total exceeds the names listed; with 5 likes and 3 names
        // it is appended with 5.
        if(Integer.valueOf(supportnum)>list.size()){
            String moreString="等"+supportnum+"人觉得很赞";
            ssb.append(moreString);
        }

        return ssb;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position is captured by every listener below. Changes made by the request callbacks end
        // in notifyDataSetChanged, which rebinds the rows with fresh positions and beans.
        final MActionBean bean = (MActionBean) list.get(position);

        if (holder instanceof ItemMultipleViewHolder) {
            final ItemMultipleViewHolder viewHolder = (ItemMultipleViewHolder) holder;
            // Recycled holders may still show an opened action bar from another post, so it is
            // closed on every bind; ivAction toggles it.
            viewHolder.linearLayoutAcition.setVisibility(View.GONE);
            viewHolder.ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentHelper.showFragmentUserInfo(context, bean.getUserid());
                }
            });
            ImageLoadProxy.displayHeadIcon(bean.getFriendfacepicurl(), viewHolder.ivHeader);
            // The delete icon shows only when the post's userid equals the logged-in user's id; a
            // null post userid hides it.
            if (bean.getUserid() != null && BaseApplication.getInstance().getUserInfoBean().getUserid().equals(bean.getUserid())) {
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
                viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteAction(context, position, bean);
                    }
                });
            } else {
                viewHolder.ivDelete.setVisibility(View.GONE);
            }
            viewHolder.tvTime.setText(TimeUtils.cntTimeDifference(bean.getCreatetime(), "前"));
            viewHolder.tvNickname.setText(StringUtils.getString(bean.getNickname(), ""));
            viewHolder.tvContent.setText(StringUtils.getString(bean.getTitle(), ""));
            // Only a null labelname hides the label; an empty string keeps it visible with no
            // text.
            viewHolder.tvLabel.setVisibility(bean.getLabelname() == null ? View.GONE : View.VISIBLE);
            viewHolder.tvLabel.setText(StringUtils.getString(bean.getLabelname(), ""));

            // This local list shadows the adapter's field for the rest of the branch, so list here
            // means the picture URLs.
            final List<String> list = NStringTools.nSplit(bean.getActionpicurl(), "{$}");
            MomentPicAdapter adapter = new MomentPicAdapter(context, list);
            viewHolder.gvPics.setAdapter(adapter);
            // Grid is 240dp wide with one 80dp row per three pictures: 4 pictures give ceil(4/3)=2
            // rows, 160dp tall; with no pictures the height is 0.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 240), (int) Math.ceil(list.size() / 3.0) * DensityUtil
                    .dip2px(context, 80));
            viewHolder.gvPics.setLayoutParams(params);
            if (bean.getActionsupports() == null || bean.getActionsupports().size() == 0) {
                viewHolder.tvSupportContent.setVisibility(View.GONE);
            } else {
                viewHolder.tvSupportContent.setVisibility(View.VISIBLE);
                // LinkMovementMethod is what makes the ClickableSpans in the like text respond to
                // taps; without it the names render but do nothing.
                viewHolder.tvSupportContent.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.tvSupportContent.setText(addSurrportClickablePart(context,bean.getSupportnum(), bean.getActionsupports()), TextView.BufferType.SPANNABLE);
            }
            if (bean.getActioncomments() == null || bean.getActioncomments().size() == 0) {
                viewHolder.lsvComments.setVisibility(View.GONE);
            } else {
                viewHolder.lsvComments.setVisibility(View.VISIBLE);
                // A new comment adapter is made on each bind, carrying the post's index and bean
                // so replies and deletions can update the right list entry.
                viewHolder.lsvComments.setAdapter(new ActionCommentAdapter(context, position, bean, bean.getActioncomments()));
            }

            viewHolder.ivAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the action bar between shown and gone; it starts gone because of the
                    // reset at the top of this branch.
                    viewHolder.linearLayoutAcition.setVisibility(viewHolder.linearLayoutAcition.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            // Replaces the delete listener set above with the same action. The icon is only
            // visible on the user's own posts.
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAction(context, position, bean);
                }
            });
            viewHolder.ivSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addActionSupport(context, position, bean);
                }
            });
            viewHolder.ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing null for the reply target nickname and comment id makes this a
                    // top-level comment: no hint text, and no tocommentid is sent.
                    showCommentInputPopupWindow(context, viewHolder.ivComment, position, bean.getUserid(), bean.getActionid(), null, null);
                }
            });
            viewHolder.tvNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the post list of this post's author.
                    JumpHelper.toActionList(context, bean.getUserid(),bean.getNickname());
                }
            });

        } else if (holder instanceof ItemSingleViewHolder) {
            final ItemSingleViewHolder viewHolder = (ItemSingleViewHolder) holder;
            viewHolder.linearLayoutAcition.setVisibility(View.GONE);
            viewHolder.ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This layout's header uses the four-argument showFragmentUserInfo, also
                    // passing the nickname and true; the other two layouts pass only the userid.
                    FragmentHelper.showFragmentUserInfo(context, bean.getUserid(), bean.getNickname(), true);
                }
            });
            ImageLoadProxy.displayHeadIcon(bean.getFriendfacepicurl(), viewHolder.ivHeader);
            if (bean.getUserid() != null && BaseApplication.getInstance().getUserInfoBean().getUserid().equals(bean.getUserid())) {
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
                viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteAction(context, position, bean);
                    }
                });
            } else {
                viewHolder.ivDelete.setVisibility(View.GONE);
            }
            viewHolder.tvTime.setText(TimeUtils.cntTimeDifference(bean.getCreatetime(), "前"));
            viewHolder.tvNickname.setText(StringUtils.getString(bean.getNickname(), ""));
            viewHolder.tvContent.setText(StringUtils.getString(bean.getTitle(), ""));
            viewHolder.tvLabel.setText(StringUtils.getString(bean.getLabelname(), ""));
            viewHolder.tvLabel.setVisibility(bean.getLabelname() == null ? View.GONE : View.VISIBLE);

            final List<String> list = NStringTools.nSplit(bean.getActionpicurl(), "{$}");
            // getItemViewType chooses SINGLE only when this same split gives one entry, so in
            // practice this test is always true here.
            if (list.size() > 0) {
                ImageLoadProxy.displayListItem(list.get(0), viewHolder.ivContent, R.drawable.icon_loading_400x400);
                // When the URL yields two numbers, the first is taken as width and the second as
                // height, and the view keeps that ratio.
                List<Integer> arrayAttr = NStringTools.getImageAttrFromUrl(list.get(0));
                if (arrayAttr != null) {
                    // Width is the screen width less 90dp. On a 1080px screen at density 3 that is
                    // 1080-270=810; for numbers [400,300] the height is 810*300/400=607 by integer
                    // division. A first value of 0 would throw ArithmeticException.
                    int width = ScreenSizeUtil.getScreenWidth((Activity) context) - DensityUtil.dip2px(context, 90);
                    int height = width * arrayAttr.get(1) / arrayAttr.get(0);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    viewHolder.ivContent.setLayoutParams(params);
                } else {
                    // Without size numbers the picture box falls back to a square of the same
                    // width.
                    int width = ScreenSizeUtil.getScreenWidth((Activity) context) - DensityUtil.dip2px(context, 90);
                    int height = width;

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    viewHolder.ivContent.setLayoutParams(params);
                }
                viewHolder.ivContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the picture viewer at index 0 of the one-item list.
                        JumpHelper.toShowPic(context, list, 0);
                    }
                });
            }

            if (bean.getActionsupports() == null || bean.getActionsupports().size() == 0) {
                viewHolder.tvSupportContent.setVisibility(View.GONE);
            } else {
                viewHolder.tvSupportContent.setVisibility(View.VISIBLE);
                viewHolder.tvSupportContent.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.tvSupportContent.setText(addSurrportClickablePart(context,bean.getSupportnum(), bean.getActionsupports()), TextView.BufferType.SPANNABLE);
            }
            if (bean.getActioncomments() == null || bean.getActioncomments().size() == 0) {
                viewHolder.lsvComments.setVisibility(View.GONE);
            } else {
                viewHolder.lsvComments.setVisibility(View.VISIBLE);
                viewHolder.lsvComments.setAdapter(new ActionCommentAdapter(context, position, bean, bean.getActioncomments()));
            }

            viewHolder.ivAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.linearLayoutAcition.setVisibility(viewHolder.linearLayoutAcition.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAction(context, position, bean);
                }
            });
            viewHolder.ivSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addActionSupport(context, position, bean);
                }
            });
            viewHolder.ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentInputPopupWindow(context, viewHolder.ivComment, position, bean.getUserid(), bean.getActionid(), null, null);
                }
            });
            viewHolder.tvNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpHelper.toActionList(context, bean.getUserid(),bean.getNickname());
                }
            });
        } else if (holder instanceof ItemLinkViewHolder) {
            final ItemLinkViewHolder viewHolder = (ItemLinkViewHolder) holder;
            // The whole link card opens the post's url, with urltitle passed as the page title.
            viewHolder.reLayoutLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpHelper.toWebsite(context,bean.getUrltitle(),bean.getUrl());
                }
            });
            viewHolder.tvNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpHelper.toActionList(context, bean.getUserid(),bean.getNickname());
                }
            });
            viewHolder.linearLayoutAcition.setVisibility(View.GONE);
            viewHolder.ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentHelper.showFragmentUserInfo(context, bean.getUserid());
                }
            });
            ImageLoadProxy.displayHeadIcon(bean.getFriendfacepicurl(), viewHolder.ivHeader);
            if (bean.getUserid() != null && BaseApplication.getInstance().getUserInfoBean().getUserid().equals(bean.getUserid())) {
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
                viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteAction(context, position, bean);
                    }
                });
            } else {
                viewHolder.ivDelete.setVisibility(View.GONE);
            }
            viewHolder.tvTime.setText(TimeUtils.cntTimeDifference(bean.getCreatetime(), "前"));
            viewHolder.tvNickname.setText(StringUtils.getString(bean.getNickname(), ""));
            viewHolder.tvContent.setText(StringUtils.getString(bean.getTitle(), ""));
            viewHolder.tvLabel.setText(StringUtils.getString(bean.getLabelname(), ""));
            viewHolder.tvNewsTitle.setText(StringUtils.getString(bean.getUrltitle(), ""));
            viewHolder.tvLabel.setVisibility(bean.getLabelname() == null ? View.GONE : View.VISIBLE);
            // For link posts actionpicurl is loaded as one URL without the "{$}" split used for
            // the picture layouts.
            ImageLoadProxy.displayListItem(bean.getActionpicurl(), viewHolder.ivNewsPic, R.drawable.icon_loading_400x400);

            if (bean.getActionsupports() == null || bean.getActionsupports().size() == 0) {
                viewHolder.tvSupportContent.setVisibility(View.GONE);
            } else {
                viewHolder.tvSupportContent.setVisibility(View.VISIBLE);
                viewHolder.tvSupportContent.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.tvSupportContent.setText(addSurrportClickablePart(context,bean.getSupportnum(), bean.getActionsupports()), TextView.BufferType.SPANNABLE);
            }
            if (bean.getActioncomments() == null || bean.getActioncomments().size() == 0) {
                viewHolder.lsvComments.setVisibility(View.GONE);
            } else {
                viewHolder.lsvComments.setVisibility(View.VISIBLE);
                viewHolder.lsvComments.setAdapter(new ActionCommentAdapter(context, position, bean, bean.getActioncomments()));
            }

            viewHolder.ivAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.linearLayoutAcition.setVisibility(viewHolder.linearLayoutAcition.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAction(context, position, bean);
                }
            });
            viewHolder.ivSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addActionSupport(context, position, bean);
                }
            });
            viewHolder.ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentInputPopupWindow(context, viewHolder.ivComment, position, bean.getUserid(), bean.getActionid(), null, null);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Matches the shared list, so items removed by deleteAction disappear after the following
        // notifyDataSetChanged.
        return list.size();
    }

    /**
     * Lists one post's comments inside its row. Each comment line is built by
     * addWeiboFloorClickablePart, and tapping a row opens the reply input.
     */
    public class ActionCommentAdapter extends BaseAdapter {
        private Context context;
        /**
         * Index of the owning post in the outer list, passed on so replies and deletions replace
         * the right entry.
         */
        private int positionAction;
        private MActionBean actionBean;
        private List<MCommentBean> list;
        LayoutInflater mInflater;

        public ActionCommentAdapter(Context context, int positionAction, MActionBean actionBean, List list) {
            this.context = context;
            this.positionAction = positionAction;
            this.actionBean = actionBean;
            this.list = list;
            init();

        }

        @Override
        public int getCount() {
            // A null comment list shows as empty instead of throwing.
            return list != null ? list.size() : 0;
        }

        private void init() {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Standard convertView reuse: a fresh row stores its holder as a tag, and a reused row
            // reads the holder back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_action_comment, null, false);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final MCommentBean bean = (MCommentBean) list.get(position);
            // Needed for the name and content spans set below to receive taps.
            holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tvContent.setText(addWeiboFloorClickablePart(context, holder.tvContent, positionAction, actionBean.getUserid(), actionBean.getActionid(), bean), TextView.BufferType.SPANNABLE);
            final ViewHolder holder1 = holder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row replies to this comment: the commenter's nickname becomes
                    // the input hint and their commentid is sent as tocommentid.
                    showCommentInputPopupWindow(context, holder1.tvContent, positionAction, actionBean.getUserid(), actionBean.getActionid(), bean.getNickname(), bean.getCommentid());
                }
            });
            return convertView;
        }

        /**
         * 给评论内容加上可点击子连接
         *
         * @param context   上下文
         * @param view      点击view
         * @param position  动态在列表中的位置
         * @param userid    动态发起人ID
         * @param actionid  动态ID
         * @param bean 评论
         * @return SpannableStringBuilder
         */
        private SpannableStringBuilder addWeiboFloorClickablePart(final Context context, final View view, final int position, final String userid, final String actionid, final MCommentBean bean) {
            // replyStr is 4 characters and dotStr 3; the span offsets below depend on these
            // lengths.
            String replyStr = " 回复 ";
            String dotStr = " : ";
            SpannableString spanStr = new SpannableString("");
            StringBuilder sbBuilder = new StringBuilder();
            // Text is "nick 回复 tonick : content" for a reply, or "nick : content" otherwise.
            // bean.getNickname() must not be null, because its length sets the span bounds.
            sbBuilder.append(bean.getNickname());
            if (bean.getTonickname() != null) {
                sbBuilder.append(replyStr);
                sbBuilder.append(bean.getTonickname());
            }
            sbBuilder.append(dotStr);
            sbBuilder.append(bean.getContent());
            SpannableStringBuilder ssb = new SpannableStringBuilder(spanStr);
            ssb.append(sbBuilder);
            // The commenter's name, from offset 0 to its length, opens that user's profile.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    FragmentHelper.showFragmentUserInfo(context, bean.getUserid());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setARGB(255, Integer.parseInt("04", 16), Integer.parseInt("68", 16), Integer.parseInt("0B", 16));
                    ds.setUnderlineText(false);


                }
            }, 0, bean.getNickname().length(), 0);

            if (bean.getTonickname() != null) {
                // For "Ann 回复 Bo : hi" (14 chars), the target name span is [3+4, 3+2+4) = [7,9)
                // and opens Bo's profile.
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        FragmentHelper.showFragmentUserInfo(context, bean.getTouserid());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setARGB(255, Integer.parseInt("04", 16), Integer.parseInt("68", 16), Integer.parseInt("0B", 16));
                        ds.setUnderlineText(false);
                    }
                }, bean.getNickname().length() + replyStr.length(), bean.getNickname().length() + bean.getTonickname().length() + replyStr.length(), 0);
                // The rest of the line, separator plus content, covers [9,14) in the example above
                // and opens the reply-or-delete choice for this comment.
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showCommentCommonPopupWindow(context, view, position, userid, actionid, bean.getNickname(), bean.getCommentid(), bean.getUserid());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setARGB(255, Integer.parseInt("13", 16), Integer.parseInt("31", 16), Integer.parseInt("46", 16));
                        ds.setUnderlineText(false);
                    }
                }, bean.getNickname().length() + replyStr.length() + bean.getTonickname().length(), sbBuilder.length(), 0);
            } else {
                // Without a reply target, the content span starts right after the nickname: "Ann :
                // hi" gives [3,8).
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showCommentCommonPopupWindow(context, view, position, userid, actionid, bean.getNickname(), bean.getCommentid(), bean.getUserid());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setARGB(255, Integer.parseInt("13", 16), Integer.parseInt("31", 16), Integer.parseInt("46", 16));
                        ds.setUnderlineText(false);
                    }
                }, bean.getNickname().length(), sbBuilder.length(), 0);
            }

            return ssb;
        }

        private class ViewHolder {
            private TextView tvContent;
        }
    }

    /**
     * Grid of a post's picture URLs. Tapping a cell opens the viewer on the full list at that
     * cell's index.
     */
    public class MomentPicAdapter extends BaseAdapter {
        private Context context;
        private List<String> list;
        LayoutInflater mInflater;

        public MomentPicAdapter(Context context, List list) {
            this.context = context;
            this.list = list;
            init();
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        private void init() {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_list_moment_pic, null, false);
                holder.ivPhoto = (ImageView) convertView.findViewById(R.id.ivPhoto);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The raw List may hold non-String objects, so each item is turned into its string
            // form before loading.
            ImageLoadProxy.displayListItem(list.get(position).toString(), holder.ivPhoto, R.drawable.icon_loading_400x400);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.toShowPic(context,list,position);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            private ImageView ivPhoto;
        }
    }

    /**
     * 点赞
     *
     * @param context  上下文
     * @param position 位置
     */
    private void addActionSupport(final Context context, final int position, final MActionBean bean) {

        // Only the post id is sent; the server answers with the updated post.
        Map<String, Object> params = MapParamsProxy.Builder().addParam("actionid", bean.getActionid()).builder();
        // The dialog is closed in onCompleted, in onError, or in the failure branch of onNext.
        final Dialog dialog = ViewTools.showHintDialog(context, "点赞...");
        ModelApiUtil.getInstance()
                .getApi()
                .AddActionSupportService(params)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<MActionBean>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    // On error the dialog is closed here, since onCompleted is not called
                    // after onError.
                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        ToastUtils.showNetMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(MActionBean response) {
                        // A result of "1" means success. The returned bean replaces the post at
                        // position, so the like list shown is the server's copy.
                        if ("1".equals(response.result)) {
                            list.set(position, response);
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortMessage(response.message);
                            dialog.dismiss();
                        }
                    }
                });

    }

    /**
     * 删除动态
     *
     * @param context  上下文
     * @param position 位置
     */
    private void deleteAction(final Context context, final int position, final MActionBean bean) {

        // Sends only the post id; the reply is a plain result with no post data.
        Map<String, Object> params = MapParamsProxy.Builder().addParam("actionid", bean.getActionid()).builder();
        final Dialog loadDialog = ViewTools.showHintDialog(context, "删除动态...");
        ModelApiUtil.getInstance()
                .getApi()
                .DeleteActionService(params)
                .subscribeOn(Schedulers.io())   // 请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())  // 请求结果在main线程中执行
                .subscribe(new Subscriber<BaseResultBean>() {
                    @Override
                    public void onCompleted() {
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDialog.dismiss();
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultBean response) {
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage("删除成功");
                            // Removes by index, so position must still match the post the user
                            // tapped. notifyDataSetChanged rebinds every row with new indices.
                            list.remove(position);
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortMessage(response.message);
                            loadDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 展示一个点击可触发回复或作者删除的popupWindow
     *
     * @param context   上下文
     * @param view      响应点击的view
     * @param position  动态在列表中的位置
     * @param userid    动态作者ID
     * @param actionid  动态ID
     * @param tonickname 被回复人昵称
     * @param tocommentid  被回复人commentid
     * @param commentuserid  被回复人userid
     */
    public void showCommentCommonPopupWindow(final Context context, final View view, final int position, final String userid, final String actionid, final String tonickname,
                                             final String tocommentid, final String commentuserid) {
        // The reply-or-delete menu appears only if the logged-in user wrote the post (userid) or
        // the comment (commentuserid); anyone else goes straight to the reply input.
        if (BaseApplication.getInstance().getUserInfoBean().getUserid().equals(userid) || BaseApplication.getInstance().getUserInfoBean().getUserid().equals(commentuserid)) {
            // Handler is created on the calling thread, here the UI thread of a click, so the
            // popup is built in a later message after the current click handling returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    View viewPopUpWindow = ((Activity) context).getLayoutInflater().inflate(R.layout.popwindow_layout_action_comment_common, null);
                    final Button btnReply = (Button) viewPopUpWindow.findViewById(R.id.btnReply);
                    final Button btnDelete = (Button) viewPopUpWindow.findViewById(R.id.btnDelete);
                    final Button btnCancel = (Button) viewPopUpWindow.findViewById(R.id.btnCancel);

                    // The popup fills the screen and takes focus (the last argument is true).
                    final PopupWindow popupWindow = new PopupWindow(viewPopUpWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    //点击外部popueWindow消失,输入法不会消失
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());//点击外边可取消popupWindow 为空无效
                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 软键盘不会挡着popupwindow
                    //设置自动关闭popUpwindow
                    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            // A touch outside the popup closes it and is consumed, so it does not
                            // reach the views below.
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                popupWindow.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                    btnReply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the reply input aimed at the tapped comment, then closes this
                            // menu.
                            showCommentInputPopupWindow(context, view, position, userid, actionid, tonickname, tocommentid);
                            popupWindow.dismiss();
                        }
                    });
                    btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletes the tapped comment, whose id arrives here as tocommentid,
                            // from post actionid.
                            deleteActionComment(context, position, actionid, tocommentid);
                            popupWindow.dismiss();
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });

                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
            });
        } else {
            // Users who wrote neither the post nor the comment get the reply input at once.
            showCommentInputPopupWindow(context, view, position, userid, actionid, tonickname, tocommentid);
        }
    }

    /**
     * 展示评论输入框
     *
     * @param context   上下文
     * @param view      响应点击的view
     * @param position  动态在列表中的位置
     * @param userid    动态作者ID
     * @param actionid  动态ID
     * @param tonickname 被回复人昵称
     * @param tocommentid  被回复人commentid
     */
    public void showCommentInputPopupWindow(final Context context, final View view, final int position, final String userid, final String actionid, final String tonickname, final
    String tocommentid) {

        // Posted for the same reason as in showCommentCommonPopupWindow: the popup is built after
        // the current event finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                View viewPopUpWindow = ((Activity) context).getLayoutInflater().inflate(R.layout.popwindow_layout_action_commentinput, null);
                final Button btnCommit = (Button) viewPopUpWindow.findViewById(R.id.btnCommit);
                final EditText etContent = (EditText) viewPopUpWindow.findViewById(R.id.etContent);

                // A full-width bar 40dp tall, shown at the bottom of the window with soft-input
                // resizing, so the keyboard does not cover it.
                final PopupWindow popupWindow = new PopupWindow(viewPopUpWindow, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 40), true);
                //点击外部popueWindow消失,输入法不会消失
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());//点击外边可取消popupWindow 为空无效
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 软键盘不会挡着popupwindow
                //设置自动关闭popUpwindow
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            popupWindow.dismiss();
                            return true;
                        }
                        return false;
                    }
                });

                // A reply shows "回复" plus the target's name as the hint; a top-level comment keeps
                // the layout's own hint.
                if (tonickname != null) {
                    etContent.setHint("回复" + tonickname);
                }
                btnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text shows a toast and sends nothing.
                        if (TextUtils.isEmpty(etContent.getText().toString())) {
                            ToastUtils.showShortMessage("请输入内容");
                        } else {
                            // The popup is handed over so it closes only after the server accepts
                            // the comment; on failure it stays open with the typed text.
                            addActionComment(context, popupWindow, position, actionid, tonickname, tocommentid, etContent.getText().toString());

                        }
                    }
                });
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });

    }

    /**
     * 添加评论
     *
     * @param context    上下文
     * @param popupWindow 评论输入框
     * @param position   动态位置
     * @param actionid   动态ID
     * @param tonickname 被回复人昵称
     * @param tocommentid  被回复人commentid
     * @param content  评论内容
     */
    private void addActionComment(final Context context,final PopupWindow popupWindow, final int position, String actionid, String tonickname, String tocommentid, String content) {
        Map<String, Object> params;
        // tocommentid decides the kind of comment: null sends a top-level comment, and otherwise
        // the id is added so the server records a reply.
        if (tocommentid == null) {
            params = MapParamsProxy.Builder().addParam("actionid", actionid).addParam("content", content).builder();
        } else {
            params = MapParamsProxy.Builder().addParam("actionid", actionid).addParam("content", content).addParam("tocommentid", tocommentid).builder();
        }
        final Dialog dialog = ViewTools.showHintDialog(context, "评论...");
        ModelApiUtil.getInstance()
                .getApi()
                .AddActionCommentService(params)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<MActionBean>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        ToastUtils.showNetMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(MActionBean response) {
                        // On success the returned post, with its new comment list, replaces the
                        // old entry. The input popup and dialog are then closed.
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage("评论成功");
                            list.set(position, response);
                            notifyDataSetChanged();
                            popupWindow.dismiss();
                            dialog.dismiss();
                        } else {
                            ToastUtils.showShortMessage(response.message);
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 删除评论
     *
     * @param context   上下文
     * @param position  动态位置
     * @param actionid  动态ID
     * @param commentid 评论ID
     *
     */
    private void deleteActionComment(final Context context, final int position, String actionid, String commentid) {
        // Sends both the post id and the comment id; the server returns the updated post.
        Map<String, Object> params = MapParamsProxy.Builder().addParam("actionid", actionid).addParam("commentid", commentid).builder();
        final Dialog dialog = ViewTools.showHintDialog(context, "删除评论...");
        ModelApiUtil.getInstance()
                .getApi()
                .DeleteActionCommentService(params)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<MActionBean>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        ToastUtils.showNetMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(MActionBean response) {
                        // Like addActionComment, the returned post replaces the entry at position
                        // and every row rebinds.
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage("删除成功");
                            list.set(position, response);
                            notifyDataSetChanged();
                            dialog.dismiss();
                        } else {
                            ToastUtils.showShortMessage(response.message);
                            dialog.dismiss();
                        }
                    }
                });
    }


    /**
     * A non-empty url makes the row a LINK. Otherwise the picture count after splitting
     * actionpicurl on "{$}" decides: exactly one gives SINGLE, and zero or two or more give
     * MULTIPLE. For example, "a{$}b" counts two pictures.
     */
    @Override
    public int getItemViewType(int position) {
        MActionBean bean = (MActionBean) list.get(position);
        if (bean.getUrl() != null && !bean.getUrl().equals("")) {
            return ITEM_TYPE.LINK.ordinal();
        } else {
            // This local list shadows the adapter's field inside the else branch.
            List<String> list = NStringTools.nSplit(bean.getActionpicurl(), "{$}");
            if (list.size() == 1) {
                return ITEM_TYPE.SINGLE.ordinal();
            }
            return  ITEM_TYPE.MULTIPLE.ordinal();
        }
    }

    /**
     * Holder for posts shown with a picture grid. The fields are package-private because
     * ButterKnife assigns them from outside the class.
     */
    public static class ItemMultipleViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.gvPics)
        GridView gvPics;
        @InjectView(R.id.ivHeader)
        ImageView ivHeader;
        @InjectView(R.id.tvNickname)
        TextView tvNickname;
        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tvLabel)
        TextView tvLabel;
        @InjectView(R.id.linearLayoutAcition)
        LinearLayout linearLayoutAcition;
        @InjectView(R.id.ivDelete)
        ImageView ivDelete;
        @InjectView(R.id.ivSupport)
        ImageView ivSupport;
        @InjectView(R.id.ivComment)
        ImageView ivComment;
        @InjectView(R.id.ivAction)
        ImageView ivAction;
        @InjectView(R.id.tvSupportContent)
        TextView tvSupportContent;
        @InjectView(R.id.lsvComments)
        ListViewInScroll lsvComments;

        public ItemMultipleViewHolder(View itemView) {
            super(itemView);
            // Fills every @InjectView field from itemView. It throws if the layout lacks one of
            // the ids.
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for posts with one picture shown in ivContent.
     */
    public static class ItemSingleViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivHeader)
        ImageView ivHeader;
        @InjectView(R.id.tvNickname)
        TextView tvNickname;
        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.ivContent)
        ImageView ivContent;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tvLabel)
        TextView tvLabel;
        @InjectView(R.id.linearLayoutAcition)
        LinearLayout linearLayoutAcition;
        @InjectView(R.id.ivDelete)
        ImageView ivDelete;
        @InjectView(R.id.ivSupport)
        ImageView ivSupport;
        @InjectView(R.id.ivComment)
        ImageView ivComment;
        @InjectView(R.id.ivAction)
        ImageView ivAction;
        @InjectView(R.id.tvSupportContent)
        TextView tvSupportContent;
        @InjectView(R.id.lsvComments)
        ListViewInScroll lsvComments;

        public ItemSingleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for link posts: the card reLayoutLink, its picture ivNewsPic and its title
     * tvNewsTitle, plus the common post views.
     */
    public static class ItemLinkViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivNewsPic)
        ImageView ivNewsPic;
        @InjectView(R.id.tvNewsTitle)
        TextView tvNewsTitle;
        @InjectView(R.id.ivHeader)
        ImageView ivHeader;
        @InjectView(R.id.tvNickname)
        TextView tvNickname;
        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tvLabel)
        TextView tvLabel;
        @InjectView(R.id.linearLayoutAcition)
        LinearLayout linearLayoutAcition;
        @InjectView(R.id.ivDelete)
        ImageView ivDelete;
        @InjectView(R.id.ivSupport)
        ImageView ivSupport;
        @InjectView(R.id.ivComment)
        ImageView ivComment;
        @InjectView(R.id.ivAction)
        ImageView ivAction;
        @InjectView(R.id.tvSupportContent)
        TextView tvSupportContent;
        @InjectView(R.id.lsvComments)
        ListViewInScroll lsvComments;
        /**
         * Kept as a plain View because only its click listener is used.
         */
        @InjectView(R.id.reLayoutLink)
        View reLayoutLink;

        public ItemLinkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
