/*
 * Inflates item_bankcard for each item of an untyped list, and convert sets nothing on the row, so
 * every row shows its layout defaults.
 */
package treex.ex.c2c_usdt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import treex.ex.R;

public class BankcardAdapter extends BaseQuickAdapter<Object,BaseViewHolder> {
    public BankcardAdapter() {
        super(R.layout.item_bankcard);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
