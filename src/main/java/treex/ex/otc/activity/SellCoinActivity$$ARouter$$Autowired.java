/*
 * Fills a SellCoinActivity's item, coinName, cid and coinUrl fields from the intent extras of the
 * same names. inject has to run before anything reads these fields.
 */
package treex.ex.otc.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SellCoinActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast without a check, so passing any other object throws ClassCastException.
    SellCoinActivity substitute = (SellCoinActivity)target;
    substitute.item = substitute.getIntent().getParcelableExtra("item");
    substitute.coinName = substitute.getIntent().getStringExtra("coinName");
    substitute.cid = substitute.getIntent().getStringExtra("cid");
    substitute.coinUrl = substitute.getIntent().getStringExtra("coinUrl");
  }
}
