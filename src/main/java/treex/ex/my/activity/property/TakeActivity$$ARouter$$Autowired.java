/*
 * Copies the "name", "id" and "hasTag" intent extras into the matching fields of a TakeActivity
 * when ARouter calls inject with that activity.
 */
package treex.ex.my.activity.property;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TakeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TakeActivity substitute = (TakeActivity)target;
    substitute.name = substitute.getIntent().getStringExtra("name");
    // id and hasTag use the field's current value as the fallback, so a missing extra leaves them
    // unchanged; name becomes null when its extra is absent.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.hasTag = substitute.getIntent().getBooleanExtra("hasTag", substitute.hasTag);
  }
}
