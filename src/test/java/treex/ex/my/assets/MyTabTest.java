/*
 * Robolectric tests of the main activity's Me tab in logged-out, signed-in and certified states,
 * reading each started screen through next() as "SimpleName:flag". Each test calls meTab, which
 * clicks the tab, settles and drains every pending started intent, so next() then reports only
 * what the test's own clicks open. signIn and server.certify run before meTab because the tab
 * reloads the session as it opens.
 */
package treex.ex.my.assets;

import static org.junit.Assert.*;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import treex.ex.MainActivity;
import treex.ex.R;
import treex.ex.common.bean.MyLoginMsgBean;
import treex.ex.common.db.SessionDaoOpe;

/** The Me tab: header and balance by login state, the deposit and withdraw buttons, the grid. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends Steps {

    private static MainActivity meTab() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.rb_main_my);
        settle();
        // Without this drain, the first next() would return a screen started by another tab at
        // launch rather than the one the click opened.
        while (next() != null) { }   // what the other tabs opened at start
        return main;
    }

    @Test
    public void loggedOutHeaderSendsEveryButtonToLogin() throws Exception {
        MainActivity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_nologin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_phone).getVisibility());
        assertTrue(texts(main.findViewById(R.id.me_money)).trim().endsWith("0.00"));
        click(main, R.id.me_login);
        assertEquals("VerificationActivity:0", next());
        click(main, R.id.me_recharge);
        assertEquals("VerificationActivity:0", next());
        click(main, R.id.me_take);
        assertEquals("VerificationActivity:0", next());
        // Position 0 with child 0 clicks the first grid cell itself; logged out, it also leads to
        // the login screen.
        row(main.getWindow().getDecorView(), R.id.me_rv, 0, 0);
        assertEquals("VerificationActivity:0", next());
    }

    @Test
    public void signedInShowsAccountBalanceAndOpensTheScreens() throws Exception {
        String account = signIn();
        MainActivity main = meTab();
        assertEquals(account, texts(main.findViewById(R.id.tv_phone)).trim());
        String btc = texts(main.findViewById(R.id.me_money)).trim();
        // The pattern needs "0." and then exactly eight digits with a non-zero first one, so the
        // seeded total must come to at least 0.1 and under 1 BTC.
        assertTrue(btc, btc.matches("0\\.[1-9]\\d{7}"));   // 10000 USDT, 0.5 BTC, 5 ETH, 1000 TFM in BTC
        // radio03 switches the unit to USDT; five digits with a non-zero lead and four decimals
        // accept 10000.0000 to 99999.9999.
        click(main, R.id.radio03);
        String usdt = texts(main.findViewById(R.id.me_money)).trim();
        assertTrue(usdt, usdt.matches("[1-9]\\d{4}\\.\\d{4}"));
        click(main, R.id.me_recharge);
        assertEquals("RechargeOnTakeActivity:1", next());
        click(main, R.id.me_take);   // no advanced certification yet
        assertEquals(main.getString(R.string.need_picture_auth), lastToast());
        assertEquals("HighCertifiedActivity:0", next());
        // Deleting the session row removes the cached certification check, so the same click now
        // reaches the withdraw page with flag 2.
        SessionDaoOpe.deletData(main);   // no session row: the withdraw page opens
        click(main, R.id.me_take);
        assertEquals("RechargeOnTakeActivity:2", next());
        // These are the first four grid cells in adapter order; each click is checked before the
        // next cell is tapped.
        String[] cells = {"AssetsActivity:0", "EnturstManageActivity:0", "SafetyActivity:0", "RechargeOnTakeActivity:3"};
        for (int i = 0; i < cells.length; i++) {
            row(main.getWindow().getDecorView(), R.id.me_rv, i, 0);
            assertEquals(cells[i], next());
        }
        // logging out elsewhere resets the header
        EventBus.getDefault().post(new MyLoginMsgBean(null));
        // Settling lets the EventBus subscriber apply the null login before the header is read.
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_nologin).getVisibility());
    }

    @Test
    public void certifiedAccountWithdraws() throws Exception {
        String account = signIn();
        server.certify(account, "Li Lei", "safe1234");
        MainActivity main = meTab();   // the tab reloads the session
        click(main, R.id.me_take);
        assertEquals("RechargeOnTakeActivity:2", next());
    }
}
