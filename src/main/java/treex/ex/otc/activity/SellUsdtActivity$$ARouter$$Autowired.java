/*
 * Fills SellUsdtActivity's routed fields from the extras of the Intent that launched it: the
 * parcelable "item" and the strings "coinName", "cid" and "coinUrl".
 */
package treex.ex.otc.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import treex.ex.otc.bean.OtcCoinBean;

public class SellUsdtActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    treex.ex.otc.activity.SellUsdtActivity substitute = (treex.ex.otc.activity.SellUsdtActivity)target;
    // Any extra that is absent leaves its field null. The "item" extra must be supplied, because
    // SellUsdtActivity.initData calls methods on item without a null check.
    substitute.item = (OtcCoinBean.DataBean) substitute.getIntent().getParcelableExtra("item");
    substitute.coinName = substitute.getIntent().getStringExtra("coinName");
    substitute.cid = substitute.getIntent().getStringExtra("cid");
    substitute.coinUrl = substitute.getIntent().getStringExtra("coinUrl");
  }
}
