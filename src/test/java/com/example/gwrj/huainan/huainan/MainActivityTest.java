/*
 * Robolectric tests of how MainActivity starts: the privacy dialog on first launch, the guide and
 * city choice that lead to login, and the splash path that picks the next screen from saved flags.
 * Preferences are set through AppFlow.save before the activity is built, and next gets the screen
 * that the previous one started, as the given class.
 */
package com.example.gwrj.huainan.huainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.health.gw.healthhandbook.LoginActivity;
import com.health.gw.healthhandbook.PriviteActivity;
import com.health.gw.healthhandbook.commui.FragmentTabAtivity;
import com.health.gw.healthhandbook.commui.GuideActivity;
import com.health.gw.healthhandbook.location.CitySelectDetailInf;
import com.health.gw.healthhandbook.util.SharedPreferences;

import com.health.gw.healthhandbook.AppFlow;

import static com.health.gw.healthhandbook.AppFlow.next;
import static com.health.gw.healthhandbook.AppFlow.save;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void privacyAgreeSavesConsentAndOpensGuide() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no consent saved, launching shows the privacy dialog, which is the latest dialog
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.health.gw.healthhandbook.R.id.bt_agree).performClick();
        // Agreeing stores consent and clears the first-open flag, and the guide screen follows.
        assertTrue(SharedPreferences.getPriviteAgree());
        assertFalse(SharedPreferences.getFirstOpen());
        next(main, GuideActivity.class);
    }

    @Test
    public void privacyRefuseLinkAndClose() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = (TextView) dialog.findViewById(R.id.tv_one);
        ClickableSpan[] link = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Characters 51 to 61 of the dialog text hold the 11-character agreement title, and its
        // first ClickableSpan opens the privacy screen.
        assertEquals("《用户协议及隐私政策》", text.getText().subSequence(51, 62).toString());
        link[0].onClick(text);
        PriviteActivity privite = next(main, PriviteActivity.class);
        WebView webView = (WebView) privite.findViewById(com.health.gw.healthhandbook.R.id.webView);
        // The privacy screen loads its page from the app's assets into the WebView.
        assertEquals("file:////android_asset/huainanindex.html", shadowOf(webView).getLastLoadedUrl());

        // Closing only hides the dialog and leaves the activity running, so the dialog can be
        // shown again; refusing then finishes MainActivity.
        AppFlow.tap(dialog.findViewById(R.id.dialog_close));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        dialog.show();
        AppFlow.tap(dialog.findViewById(R.id.bt_no_agree));
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstStartGoesThroughGuideAndCityChoiceToLogin() {
        // Consent is saved but the first-open flag is not, so start-up goes to the guide rather
        // than the splash path.
        save("agree_pro_vicy", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GuideActivity guide = next(main, GuideActivity.class);
        guide.findViewById(com.health.gw.healthhandbook.R.id.bt_start).performClick();
        Intent toCity = shadowOf(guide).peekNextStartedActivity();
        // The guide opens the city choice with version 2, the same extra checked on the splash
        // path below.
        assertEquals(2, toCity.getIntExtra("version", 0));
        CitySelectDetailInf city = next(guide, CitySelectDetailInf.class);
        ((Spinner) city.findViewById(com.health.gw.healthhandbook.R.id.sp_city)).setSelection(0);
        ((Spinner) city.findViewById(com.health.gw.healthhandbook.R.id.sp_state)).setSelection(1);
        city.findViewById(com.health.gw.healthhandbook.R.id.bt_ok).performClick();
        // Selections 0 and 1 of the two spinners should store this area, bind status "2" and area
        // code 340400 before login opens.
        assertEquals("淮南市", SharedPreferences.getBindArea());
        assertEquals("2", SharedPreferences.getSelectBindStatus());
        assertEquals(340400, SharedPreferences.getPartCode());
        LoginActivity login = next(city, LoginActivity.class);
        TextView title = (TextView) login.findViewById(com.health.gw.healthhandbook.R.id.login_title);
        assertEquals("淮南全程服务", title.getText().toString());
    }

    private Intent splash() throws Exception {
        // Consent saved together with first-open false sends MainActivity down the splash path.
        save("agree_pro_vicy", true);
        save("first_open_yes", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the splash thread starts the next screen and finishes after 1.5 s
        AppFlow.await(() -> main.isFinishing() && shadowOf(main).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, unlike the peek used while waiting.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void splashOpensMainScreenWhenLoggedIn() throws Exception {
        save("login_sussful_", true);
        // A saved login flag sends the splash to the main tab screen.
        assertEquals(FragmentTabAtivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void splashOpensCityChoiceWhenLoggedOut() throws Exception {
        Intent intent = splash();
        assertEquals(CitySelectDetailInf.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("version", 0));
        // A logged-out start carries no isexit extra; once login_exit_ is saved, the next splash
        // intent carries isexit as true.
        assertFalse(intent.hasExtra("isexit"));
        save("login_exit_", true);
        assertTrue(splash().getBooleanExtra("isexit", false));
    }
}
