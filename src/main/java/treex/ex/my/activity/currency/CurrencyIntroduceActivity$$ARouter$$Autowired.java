/*
 * Fills a CurrencyIntroduceActivity's id and url fields from the same-named string extras of the
 * Intent that launched it, after storing the router's SerializationService in a field.
 */
package treex.ex.my.activity.currency;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CurrencyIntroduceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CurrencyIntroduceActivity substitute = (CurrencyIntroduceActivity)target;
    // An absent extra leaves the field null.
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
