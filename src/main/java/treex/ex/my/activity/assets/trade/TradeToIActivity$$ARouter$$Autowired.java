/*
 * Fills TradeToIActivity's "fid", "remainAmount" and "coin" fields from the string extras of its
 * launching Intent when ARouter injects the activity.
 */
package treex.ex.my.activity.assets.trade;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TradeToIActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TradeToIActivity substitute = (TradeToIActivity)target;
    // An absent key makes getStringExtra return null, and the field is left null with no error.
    substitute.fid = substitute.getIntent().getStringExtra("fid");
    substitute.remainAmount = substitute.getIntent().getStringExtra("remainAmount");
    substitute.coin = substitute.getIntent().getStringExtra("coin");
  }
}
