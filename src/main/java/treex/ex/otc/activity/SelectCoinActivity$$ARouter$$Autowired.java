/*
 * Copies the launching intent's "which" string extra into SelectCoinActivity's which field when
 * inject runs. The field stays null if the extra is absent.
 */
package treex.ex.otc.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectCoinActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectCoinActivity substitute = (SelectCoinActivity)target;
    substitute.which = substitute.getIntent().getStringExtra("which");
  }
}
