/*
 * Copies the "loginMsg" intent extra into VerificationActivity.loginMsg for ARouter's @Autowired
 * support, after first looking up the SerializationService through ARouter.
 */
package treex.ex.login.verification;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerificationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerificationActivity substitute = (VerificationActivity)target;
    // An intent without this extra leaves loginMsg null, which initData treats as no message.
    substitute.loginMsg = substitute.getIntent().getStringExtra("loginMsg");
  }
}
