/*
 * Fills LanguageActivity's @Autowired field from the launching intent when ARouter injects it.
 */
package treex.ex.my.activity.set;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LanguageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LanguageActivity substitute = (LanguageActivity)target;
    // getStringExtra returns null when the intent has no "language" extra, and the field then
    // stays null.
    substitute.language = substitute.getIntent().getStringExtra("language");
  }
}
