/*
 * When ARouter injects into a UdSafetyPwdActivity, this copies the "Title" string extra from its
 * launching intent into the Title field. A target of any other type fails the cast.
 */
package treex.ex.my.activity.udsafetypwd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UdSafetyPwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UdSafetyPwdActivity substitute = (UdSafetyPwdActivity)target;
    // getStringExtra returns null when the extra is absent, so Title can be null.
    substitute.Title = substitute.getIntent().getStringExtra("Title");
  }
}
