/*
 * Copies the route's intent extras into an AlterAddressActivity when inject is called with it. The
 * two strings are taken as is, so they are null when absent, while addressId keeps its current
 * value if its extra is missing.
 */
package treex.ex.my.activity.property;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlterAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlterAddressActivity substitute = (AlterAddressActivity)target;
    substitute.addressName = substitute.getIntent().getStringExtra("addressName");
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.addressId = substitute.getIntent().getIntExtra("addressId", substitute.addressId);
  }
}
