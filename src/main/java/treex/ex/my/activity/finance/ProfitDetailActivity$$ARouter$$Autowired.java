/*
 * Copies the launching intent's "id" string extra into the activity's id field when ARouter runs
 * injection, after looking up the serialization service through ARouter.
 */
package treex.ex.my.activity.finance;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProfitDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProfitDetailActivity substitute = (ProfitDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
