/*
 * Fills RegisterActivity.registerType from the launching intent's "registerType" string extra when
 * ARouter injects the activity; the field is null if that extra is absent.
 */
package treex.ex.login.register;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterActivity substitute = (RegisterActivity)target;
    substitute.registerType = substitute.getIntent().getStringExtra("registerType");
  }
}
