/*
 * Lets the user pick an order type and opens the coin-selection screen with a "which" extra: "1"
 * for a quick order, "2" for an ad order. The title is set in initData and the layout comes from
 * getLayoutId.
 */
package treex.ex.otc.activity;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;

@Route(path = "/otc/SelectCoinOrderActivity")
public class SelectCoinOrderActivity extends BaseAppCompatActivity {
    @Override
    protected void initData() {
        setTitle("订单类型");
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.btn_quick_order, R.id.btn_ad_order})
    public void onClick(View view) {
        // An id matching neither button does nothing, since the switch has no default branch.
        switch (view.getId()) {
            case R.id.btn_quick_order:
                baseStartActivityWith("/otc/SelectCoinActivity").withString("which","1").navigation();
                break;
            case R.id.btn_ad_order:
                baseStartActivityWith("/otc/SelectCoinActivity").withString("which","2").navigation();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_select_order;
    }
}
