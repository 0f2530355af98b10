/*
 * Copies the "name" and "brief" string extras from the launching intent into the same-named fields
 * of the VoteListDetailActivity handed to inject.
 */
package treex.ex.my.activity.vote;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VoteListDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a VoteListDetailActivity, or this cast throws ClassCastException.
    VoteListDetailActivity substitute = (VoteListDetailActivity)target;
    // getStringExtra returns null for an absent key, so a missing extra leaves the field null.
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.brief = substitute.getIntent().getStringExtra("brief");
  }
}
