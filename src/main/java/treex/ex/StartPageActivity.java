package treex.ex;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import treex.ex.common.base.BaseAppCompatActivity;

public class StartPageActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @Override
    protected void initView() {
        Glide.with(this)
                .load(R.drawable.guid)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.start_page)
                .error(R.mipmap.start_page)
                .into(new GlideDrawableImageViewTarget(iv_img,1));

    }

    @Override
    protected void initData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(StartPageActivity.this, MainActivity.class);
                StartPageActivity.this.startActivity(intent);
                StartPageActivity.this.finish();
            }
        }, 3000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_page;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
