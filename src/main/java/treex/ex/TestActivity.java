package treex.ex;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.LanguageMessage;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.builder.FileBuilder;
import treex.ex.common.network.callback.FileCallBack;
import treex.ex.common.utils.FilePathUtils;
import treex.ex.common.utils.LogUtlis;
import treex.ex.common.utils.SharedPreferencesUtils;

@Route(path = "/login/test")
public class TestActivity extends BaseAppCompatActivity {

    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_en)
    Button btnEn;
    @BindView(R.id.btn_up)
    Button btnUp;
    @BindView(R.id.tv_seep)
    TextView tvSeep;
    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        progressBar3.setMax(100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @OnClick({R.id.btn_ok, R.id.btn_en, R.id.btn_up})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_ok) {
            SharedPreferencesUtils.getInstance().saveData("language",
                    "zh-CN");
            EventBus.getDefault().post(new LanguageMessage("zh-CN"));
        } else if (id == R.id.btn_en) {
            SharedPreferencesUtils.getInstance().saveData("language",
                    "en");
            EventBus.getDefault().post(new LanguageMessage("en"));
        } else if (id == R.id.btn_up) {
            FileBuilder fileBuilder = RequestUtils.getFile().baseUrl("http://gyxz.hwm6b6.cn")
                    .url("/yq/rj_xqf1/haoyoukuaibao.apk")
                    ;
            fileBuilder.build().subscribe(new FileCallBack<File>(
                    FilePathUtils.accessPath(TestActivity.this, "Btbank").getPath(), "btbank") {
                @Override
                public void onCallBackNext(File file) {

                    LogUtlis.e("文件下载成功");

                }

                @Override
                public void onProgress(final float progress, final long total) {
                    TestActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar3.setProgress((int) (progress * 100));
                            tvSeep.setText((int) (progress * 100) + "/" + total);
                            LogUtlis.e("下载进度--" + (int) (progress * 100) + "/" + total);
                        }
                    });
                }

                @Override
                public void onCallBackError(Throwable e) {
                    LogUtlis.e("文件下载失败--" + e.getMessage());
                    TestActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar3.setProgress(0);
                            tvSeep.setText(getString(R.string.update_download_failed));
                        }
                    });

                }
            });
        }
    }

    int i = 0;

    public File saveFile(ResponseBody response) throws IOException {

        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        //储存下载文件的目录
        try {
            is = response.byteStream();
            long total = response.contentLength();
            File file = new File(FilePathUtils.accessPath(TestActivity.this, "Btbank").getPath());
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file, "btbank.apk");
            fos = new FileOutputStream(file2);
            long sum = 0;
            final long finalTotal = total;
            TestActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        tvSeep.setText(i + "/" + finalTotal);
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });

            while ((len = is.read(buf)) != -1) {
                i++;
                sum += len;
                fos.write(buf, 0, len);
                final float progress = sum * 1.0f / total;
                final long finalTotal1 = total;
                LogUtlis.e("----" + progress + "--------" + finalTotal1);


            }
            fos.flush();
            return file2;
        } finally {
            try {
                response.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
