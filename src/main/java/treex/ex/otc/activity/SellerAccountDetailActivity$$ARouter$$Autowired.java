/*
 * Fills SellerAccountDetailActivity's routed fields from the extras of the Intent that started it:
 * item as a Parcelable deal bean, and coinName, coinUrl, logId, cid, status and payWay as strings.
 * Any key missing from the Intent leaves its field null.
 */
package treex.ex.otc.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import treex.ex.otc.bean.BuyDetailBean;

public class SellerAccountDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SellerAccountDetailActivity substitute = (SellerAccountDetailActivity)target;
    // The cast assumes the "item" extra was put as a BuyDetailBean.DataBean; any other Parcelable
    // type here throws ClassCastException.
    substitute.item = (BuyDetailBean.DataBean) substitute.getIntent().getParcelableExtra("item");
    substitute.coinName = substitute.getIntent().getStringExtra("coinName");
    substitute.coinUrl = substitute.getIntent().getStringExtra("coinUrl");
    substitute.logId = substitute.getIntent().getStringExtra("logId");
    substitute.cid = substitute.getIntent().getStringExtra("cid");
    substitute.status = substitute.getIntent().getStringExtra("status");
    substitute.payWay = substitute.getIntent().getStringExtra("payWay");
  }
}
