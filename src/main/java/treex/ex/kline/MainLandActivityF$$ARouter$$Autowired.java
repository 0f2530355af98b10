/*
 * Copies the symbol and title string extras from a MainLandActivityF's launching Intent into its
 * fields; ARouter's ISyringe interface has inject receive that activity as its target.
 */
package treex.ex.kline;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainLandActivityF$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainLandActivityF substitute = (MainLandActivityF)target;
    // A missing extra leaves the field null, because getStringExtra returns null for an absent
    // key.
    substitute.symbol = substitute.getIntent().getStringExtra("symbol");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
