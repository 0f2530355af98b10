/*
 * Copies the launching intent's "symbol" and "title" string extras into the matching MainActivity
 * fields when ARouter injects the activity; an absent extra leaves that field null.
 */
package treex.ex.kline;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.symbol = substitute.getIntent().getStringExtra("symbol");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
