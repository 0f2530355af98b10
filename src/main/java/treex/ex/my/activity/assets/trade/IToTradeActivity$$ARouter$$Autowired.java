/*
 * Copies the string extras "fid", "remainAmount" and "coin" from the launching Intent into the
 * matching fields of an IToTradeActivity when ARouter injects it.
 */
package treex.ex.my.activity.assets.trade;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IToTradeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IToTradeActivity substitute = (IToTradeActivity)target;
    // getStringExtra returns null for an absent key, so a missing extra leaves its field null
    // rather than failing.
    substitute.fid = substitute.getIntent().getStringExtra("fid");
    substitute.remainAmount = substitute.getIntent().getStringExtra("remainAmount");
    substitute.coin = substitute.getIntent().getStringExtra("coin");
  }
}
