/*
 * Shows a list of currency info entries in a four-column grid and announces a tapped entry on the
 * default EventBus. The owner hands over the list through setTradingCurrencyInfoBean before the
 * view is built. initData then wires up the grid and the click listener. Each click posts a
 * PopupCurrencyInfoMsgBean, which TradingCurrencyWindowFragment.PopupCurrencyInfoMsg receives.
 */
package treex.ex.trading.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import treex.ex.R;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.PopupCurrencyInfoMsgBean;
import treex.ex.common.bean.TradingCurrencyInfoBean;
import treex.ex.trading.adapter.PopupCurrencyInfoAdapter;

public class PopupCurrencyInfoFragment extends BaseFragment {
    @BindView(R.id.rv_public_recyclerview)
    RecyclerView rvPublicRecyclerview;

    List<TradingCurrencyInfoBean> mCurrencyInfoList;

    public static PopupCurrencyInfoFragment newInitialize() {
        PopupCurrencyInfoFragment popupCurrencyInfoFragment = new PopupCurrencyInfoFragment();
        return popupCurrencyInfoFragment;
    }

    /**
     * Copies the entries into a fresh list, so later changes to the caller's list do not reach the
     * grid; a null argument makes addAll throw.
     */
    public void setTradingCurrencyInfoBean(List<TradingCurrencyInfoBean> currencyInfoList) {
        mCurrencyInfoList = new ArrayList<>();
        mCurrencyInfoList.addAll(currencyInfoList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_no_toolbar_recyclerview;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

        // With four columns, ten entries are laid out as rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rvPublicRecyclerview.setLayoutManager(gridLayoutManager);
        PopupCurrencyInfoAdapter popupCurrencyInfoAdapter = new PopupCurrencyInfoAdapter(R.layout.main_item_currency_info, mCurrencyInfoList);
        rvPublicRecyclerview.setAdapter(popupCurrencyInfoAdapter);

        popupCurrencyInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list that was given to the adapter, and the true flag
                // is passed on as the show flag of the window message.
                EventBus.getDefault().post(new PopupCurrencyInfoMsgBean(mCurrencyInfoList.get(position),true));
            }
        });

    }

}
