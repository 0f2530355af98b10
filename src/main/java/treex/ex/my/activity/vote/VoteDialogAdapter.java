/*
 * Binds each VoteDialogBean to one cell of the vote dialog's coin grid. The coin string becomes
 * the cell text, and the bean's select flag chooses between the selected and the plain drawable
 * and text colour.
 */
package treex.ex.my.activity.vote;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;

public class VoteDialogAdapter extends BaseQuickAdapter<VoteDialogBean, BaseViewHolder> {

    public VoteDialogAdapter(@Nullable List<VoteDialogBean> data) {
        super(R.layout.item_vote_dialog, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VoteDialogBean item) {
        TextView textView=helper.getView(R.id.item_vote_coin);
        textView.setText(item.getCoinStr());
        // Both branches set the background and the text colour. A recycled cell may still carry
        // the other state's look from an earlier item.
        if (item.isSelect()){
            textView.setBackgroundResource(R.drawable.shape_vote_border_selected);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
        }else {
            textView.setBackgroundResource(R.drawable.shape_vote_border);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

    }
}
