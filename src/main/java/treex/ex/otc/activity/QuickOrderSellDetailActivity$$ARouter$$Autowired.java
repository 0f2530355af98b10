/*
 * Copies the launching intent's string extras into the matching fields of
 * QuickOrderSellDetailActivity when inject is called with that activity. getStringExtra returns
 * null for an absent key, so any missing extra leaves its field null.
 */
package treex.ex.otc.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuickOrderSellDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a QuickOrderSellDetailActivity.
    QuickOrderSellDetailActivity substitute = (QuickOrderSellDetailActivity)target;
    substitute.coinName = substitute.getIntent().getStringExtra("coinName");
    substitute.coinUrl = substitute.getIntent().getStringExtra("coinUrl");
    substitute.logId = substitute.getIntent().getStringExtra("logId");
    substitute.cid = substitute.getIntent().getStringExtra("cid");
    substitute.status = substitute.getIntent().getStringExtra("status");
    substitute.payWay = substitute.getIntent().getStringExtra("payWay");
  }
}
