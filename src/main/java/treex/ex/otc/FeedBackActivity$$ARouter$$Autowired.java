/*
 * Copies the cid, logId and which string extras from the launching intent into a
 * FeedBackActivity's fields when ARouter injection runs on it; a key absent from the intent leaves
 * its field null.
 */
package treex.ex.otc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FeedBackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeedBackActivity substitute = (FeedBackActivity)target;
    substitute.cid = substitute.getIntent().getStringExtra("cid");
    substitute.logId = substitute.getIntent().getStringExtra("logId");
    substitute.which = substitute.getIntent().getStringExtra("which");
  }
}
