/*
 * Renders each vote project row and runs the vote flow from it. A row's button is enabled only for
 * status 2. Clicking it turns the project's coin map into VoteDialogBeans and opens a dialog with
 * a three-column coin grid. The chosen coin and rate live in coinStr and coinRate, which the click
 * handler, the grid and the confirm button share. Confirm posts the vote, and on success it posts
 * EventVoteList type 2000 so VoteListActivity reloads page 1.
 */
package treex.ex.my.activity.vote;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import treex.ex.R;
import treex.ex.common.base.BaseActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;

public class VoteListAdapter extends BaseQuickAdapter<VoteListBean.DataBean, BaseViewHolder> {

    /**
     * dialog, coinStr, coinRate and currency belong to the most recently opened vote dialog, and
     * opening another one replaces them.
     */
    private Dialog dialog;
    private String coinStr, coinRate;
    private TextView currency;
    /**
     * Must be set through setActivity before a vote is confirmed, since apply's lifecycle binding
     * and toasts go through it.
     */
    private BaseActivity mActivity;

    public VoteListAdapter(@Nullable List<VoteListBean.DataBean> data) {
        super(R.layout.item_vote_list, data);
    }

    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteListBean.DataBean item) {
        // Layout positions 0 to 2 get medal images. Later rows keep an image set but hidden, so a
        // recycled holder shows no stale medal.
        if (helper.getLayoutPosition() == 0) {
            helper.setImageResource(R.id.vote_list_img, R.mipmap.medal1);
            helper.setVisible(R.id.vote_list_img, true);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setImageResource(R.id.vote_list_img, R.mipmap.medal2);
            helper.setVisible(R.id.vote_list_img, true);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setImageResource(R.id.vote_list_img, R.mipmap.medal3);
            helper.setVisible(R.id.vote_list_img, true);

        } else {
            helper.setImageResource(R.id.vote_list_img, R.mipmap.medal3);
            helper.setVisible(R.id.vote_list_img, false);
        }

        helper.setText(R.id.vote_list_title, item.getName());
        helper.setText(R.id.vote_list_desc, item.getBrief());
        helper.setText(R.id.ticket_amount, String.format(mContext.getResources().getString(R.string.ticket_amount), item.getVoteNum() + ""));
        TextView immediatelyVote = helper.getView(R.id.immediately_vote);
        // Only status 2 enables voting. Statuses 0 and 1, and any other value, disable the button
        // and mark it selected.
        if (item.getStatus() == 0) {
            immediatelyVote.setText(R.string.not_started);
            immediatelyVote.setSelected(true);
            immediatelyVote.setEnabled(false);
        } else if (item.getStatus() == 1) {
            immediatelyVote.setText(R.string.already_over);
            immediatelyVote.setSelected(true);
            immediatelyVote.setEnabled(false);
        } else if (item.getStatus() == 2) {
            immediatelyVote.setText(R.string.immediately_vote);
            immediatelyVote.setSelected(false);
            immediatelyVote.setEnabled(true);
        } else {
            immediatelyVote.setText(R.string.have_voted);
            immediatelyVote.setSelected(true);
            immediatelyVote.setEnabled(false);
        }
        // Set on every bind so the listener captures this row's item, replacing whatever a
        // recycled holder had before.
        immediatelyVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VoteDialogBean> list = new ArrayList<>();
                int index = 0;
                // The first map entry is preselected, in the map's iteration order. An empty map
                // selects nothing and opens no dialog.
                for (Map.Entry<String, Double> entry : item.getVoteCoins().entrySet()) {
                    VoteDialogBean bean = new VoteDialogBean();
                    bean.setId(item.getId() + "");
                    bean.setCoinStr(entry.getKey());
                    bean.setCoinRate(entry.getValue());
                    if (index == 0) {
                        bean.setSelect(true);
                        coinStr = entry.getKey();
                        // BigDecimal.valueOf goes through the double's shortest string form, so a
                        // rate of 0.1 shows as 0.1 rather than a long binary expansion.
                        coinRate = BigDecimal.valueOf(entry.getValue()).toString();
                        ++index;
                    } else {
                        bean.setSelect(false);
                    }
                    list.add(bean);
                }
                if (list.isEmpty()) {
                    return;
                }
                showDialog(list, item.getId() + "");
            }
        });
    }


    /**
     * Stores the new dialog in dialog so apply can dismiss it after a successful vote.
     */
    private void showDialog(List<VoteDialogBean> list, String id) {
        dialog = new Dialog(mContext, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_vote);
        currency = (TextView) dialog.findViewById(R.id.consume_currency);
        currency.setText(coinStr);
        // consume_currency receives the rate first and the coin second, so the preselected coin's
        // cost appears as soon as the dialog opens.
        String str = String.format(mContext.getString(R.string.consume_currency), coinRate, coinStr);
        currency.setText(str);
        initRecyclerView((RecyclerView) dialog.findViewById(R.id.recyclerView), list);
        Button confirm = (Button) dialog.findViewById(R.id.dialog_confirm);
        Button cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads coinStr at click time, so the coin last tapped in the grid is the one
                // voted with.
                apply(id, coinStr);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Works as a single-choice grid. A tap marks only the tapped bean, updates the shared coin,
     * rate and cost text, and redraws every cell so VoteDialogAdapter repaints both the old and
     * the new selection.
     */
    private void initRecyclerView(RecyclerView recyclerView, List<VoteDialogBean> entities) {
        VoteDialogAdapter mAdapter = new VoteDialogAdapter(entities);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < entities.size(); i++) {
                    VoteDialogBean bean = entities.get(i);
                    if (i == position) {
                        coinStr = bean.getCoinStr();
                        coinRate = BigDecimal.valueOf(bean.getCoinRate()).toString();
                        String str = String.format(mContext.getString(R.string.consume_currency), coinRate, coinStr);
                        currency.setText(str);
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Posts the project id and the chosen coin.
     */
    private void apply(String id, String coinStr) {
        RequestUtils.post().url("/api/v2/account/vote/apply")
                .addParams("id", id)
                .addParams("coinStr", coinStr)
                .build()
                .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String s) {
                        // On success the reload event is posted, the toast shown and the dialog
                        // closed. On either error the dialog stays open so the user can retry.
                        EventBus.getDefault().post(new EventVoteList(2000));
                        mActivity.showToast(mActivity.getString(R.string.voting_successful));
                        dialog.dismiss();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        mActivity.showToast(mActivity.getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String message) {
                        mActivity.showToast(message);
                    }
                });
    }

}
