/*
 * Copies nine string extras from the launching Intent into the same-named fields of a
 * QuickOrderBuyDetailActivity when inject is called with that activity. Any extra that is absent
 * leaves its field null, because getStringExtra returns null for a missing key.
 */
package treex.ex.otc.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuickOrderBuyDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a QuickOrderBuyDetailActivity, or this cast throws ClassCastException
    // before any field is set.
    QuickOrderBuyDetailActivity substitute = (QuickOrderBuyDetailActivity)target;
    substitute.coinName = substitute.getIntent().getStringExtra("coinName");
    substitute.coinUrl = substitute.getIntent().getStringExtra("coinUrl");
    substitute.logId = substitute.getIntent().getStringExtra("logId");
    substitute.cid = substitute.getIntent().getStringExtra("cid");
    substitute.status = substitute.getIntent().getStringExtra("status");
    substitute.payWay = substitute.getIntent().getStringExtra("payWay");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.which = substitute.getIntent().getStringExtra("which");
  }
}
