/*
 * Lets the user pick simplified Chinese, traditional Chinese or English, and records the choice.
 * initData marks the current choice from the language label injected through the intent. A tap on
 * a row shows the new check mark and stores the locale code, the request language and the display
 * label in shared preferences. It also posts a SetingLanguageMessage on the default EventBus, sets
 * the isSwitch flag and closes the screen.
 */
package treex.ex.my.activity.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.SetingLanguageMessage;
import treex.ex.common.utils.SharedPreferencesUtils;

@Route(path = "/seting/LanguageActivity")
public class LanguageActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_chinese_language)
    TextView tvChineseLanguage;
    @BindView(R.id.set_rl_chinese_language)
    RelativeLayout setRlChineseLanguage;
    @BindView(R.id.tv_chinese_language_r)
    TextView tvChineseLanguageR;
    @BindView(R.id.set_rl_chinese_language_r)
    RelativeLayout setRlChineseLanguageR;
    @BindView(R.id.tv_english_language)
    TextView tvEnglishLanguage;
    @BindView(R.id.set_rl_english_language)
    RelativeLayout setRlEnglishLanguage;
    @BindView(R.id.iv_select_tw_icon)
    ImageView ivSelectTWIcon;
    @BindView(R.id.iv_select_china_icon)
    ImageView ivSelectChinaIcon;
    @BindView(R.id.iv_select_en_icon)
    ImageView ivSelectEnIcon;

    @Autowired
    String language;

    @Override
    protected void initView() {
        setTitle(getString(R.string.seting_language));
    }

    @Override
    protected void initData() {
        // language must be non-null here. Any value other than the two Chinese labels, for example
        // "English" or an unknown label, falls through to selecting English.
        if (language.equals("简体中文")) {
            ivSelectChinaIcon.setVisibility(View.VISIBLE);
            ivSelectTWIcon.setVisibility(View.GONE);
            ivSelectEnIcon.setVisibility(View.GONE);
        } else if (language.equals("繁体中文")) {
            ivSelectChinaIcon.setVisibility(View.GONE);
            ivSelectTWIcon.setVisibility(View.VISIBLE);
            ivSelectEnIcon.setVisibility(View.GONE);
        } else {
            ivSelectChinaIcon.setVisibility(View.GONE);
            ivSelectTWIcon.setVisibility(View.GONE);
            ivSelectEnIcon.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.set_rl_chinese_language, R.id.set_rl_chinese_language_r, R.id.set_rl_english_language})
    public void onViewClicked(View view) {
        // Ids outside the three bound rows reach the default branch and change nothing.
        switch (view.getId()) {
            case R.id.set_rl_chinese_language:
                ivSelectChinaIcon.setVisibility(View.VISIBLE);
                ivSelectTWIcon.setVisibility(View.GONE);
                ivSelectEnIcon.setVisibility(View.GONE);
                // "language" holds the locale code, while "lang" holds a coarser code. Both
                // Chinese choices store "cn" there and differ only in the locale code ("zh_CN" vs
                // "zh_rTW").
                SharedPreferencesUtils.getInstance().saveData("language", "zh_CN");
                SharedPreferencesUtils.getInstance().saveData("lang", "cn");
                // The posted label is the same text later saved as language_text, and the same
                // text initData expects on the next visit.
                EventBus.getDefault().post(new SetingLanguageMessage("简体中文"));
                SharedPreferencesUtils.getInstance().saveData("language_text", "简体中文");
                // isSwitch is set to true on every choice, including re-selecting the language
                // already in use.
                SharedPreferencesUtils.getInstance().saveData("isSwitch", true);
                // The screen closes immediately, so the check-mark changes above are visible only
                // until finish takes effect.
                finish();
                break;
            case R.id.set_rl_chinese_language_r:
                ivSelectChinaIcon.setVisibility(View.GONE);
                ivSelectTWIcon.setVisibility(View.VISIBLE);
                ivSelectEnIcon.setVisibility(View.GONE);
                SharedPreferencesUtils.getInstance().saveData("language", "zh_rTW");
                // Traditional Chinese shares the "cn" lang value with simplified Chinese.
                SharedPreferencesUtils.getInstance().saveData("lang", "cn");
                EventBus.getDefault().post(new SetingLanguageMessage("繁体中文"));
                SharedPreferencesUtils.getInstance().saveData("language_text", "繁体中文");
                SharedPreferencesUtils.getInstance().saveData("isSwitch", true);
                finish();
                break;
            case R.id.set_rl_english_language:
                ivSelectChinaIcon.setVisibility(View.GONE);
                ivSelectTWIcon.setVisibility(View.GONE);
                ivSelectEnIcon.setVisibility(View.VISIBLE);
                SharedPreferencesUtils.getInstance().saveData("language", "en");
                // For English, the locale code and the lang value are both "en".
                SharedPreferencesUtils.getInstance().saveData("lang", "en");
                EventBus.getDefault().post(new SetingLanguageMessage("English"));
                SharedPreferencesUtils.getInstance().saveData("language_text", "English");
                SharedPreferencesUtils.getInstance().saveData("isSwitch", true);
                finish();
                break;
            // The @OnClick set matches the three cases above, so this branch is reached only if
            // that set is extended without adding a case.
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_seting_language;
    }

}
