/*
 * Generated ARouter injector that copies the "symbol" and "title" string extras from the target
 * activity's launching Intent into its fields, looking up the serialization service first.
 */
package treex.ex.kline;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainLandActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainLandActivity substitute = (MainLandActivity)target;
    substitute.symbol = substitute.getIntent().getStringExtra("symbol");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
