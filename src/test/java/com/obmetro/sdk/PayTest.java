/*
 * The pay job through ButPlugins (order, cashier page, result at the listener), the recharge
 * check's refusal of a minor, and PayPresenter's routing of model results by task type, with or
 * without a view.
 */
package com.obmetro.sdk;

import static com.lanneza.example.ExampleDriver.click;
import static com.lanneza.example.ExampleDriver.dialogWith;
import static com.lanneza.example.ExampleDriver.findDialog;
import static com.lanneza.example.ExampleDriver.press;
import static com.lanneza.example.ExampleDriver.settle;
import static com.lanneza.example.ExampleDriver.type;
import static com.lanneza.example.ExampleDriver.view;
import static com.lanneza.example.ExampleDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.obmetro.sdk.entity.OkPayEntity;
import com.obmetro.sdk.entity.OkProduct;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.present.pay.PayPresenter;
import com.obmetro.sdk.view.OkBaseView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayTest extends SdkTestBase {

    /** Presses Pay, waits for the cashier page, closes the dialog and waits for the listener. */
    private Map<String, String> payAndClose(String line) {
        press(game, "Pay");
        WebView web = (WebView) view(dialogWith("ok_pay_webview"), "ok_pay_webview");
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        Map<String, String> order = server.orders().get(server.orders().size() - 1);
        assertEquals(order.get("pay_url"), shadowOf(web).getLastLoadedUrl());
        click("ok_pay_close_btn");
        waitFor(() -> game.getLog().contains(line));
        assertNull(findDialog("ok_pay_webview"));
        return order;
    }

    @Test
    public void payPlacesTheOrderAndReportsTheBillingResult() {
        registerAndLogin("payer1", "secret1");
        Map<String, String> order = payAndClose("pay gold60: FAILURE 支付失败");
        assertEquals("but.gold60", order.get("product_id"));
        assertEquals("6", order.get("amount"));
        server.setPaid(true);
        payAndClose("pay gold300: SUCCESS 支付成功");
        // gold999: the server does not sell it, so no order
        press(game, "Pay");
        waitFor(() -> game.getLog().contains("pay gold999: FAILURE 支付失败"));
        assertEquals(2, server.orders().size());
    }

    @Test
    public void minorIsRefusedWithNoOrder() {
        registerAndLogin("young1", "secret1");
        click("ok_bind_later_btn");
        type("ok_real_name_et", "李四");
        type("ok_id_number_et", "110101201503071234"); // born 2015-03-07
        click("ok_real_name_submit_btn");
        waitFor(() -> DataCacheHandler.getCurrentUser().isRealNameVerified());
        press(game, "Pay");
        waitFor(() -> game.getLog().contains("pay gold60: FAILURE 支付失败"));
        assertEquals("当前账号暂不允许充值", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders().isEmpty());
    }

    @Test
    public void presenterRoutesResultsByTaskType() {
        List<String> seen = new ArrayList<>();
        OkBaseView view = recorder(seen);
        PayPresenter p = new PayPresenter(game);
        p.attachView(view);
        PayPresenter q = new PayPresenter(game);
        q.attachView(view);
        // q's status query goes first on the one request thread and the server holds its answer,
        // so the order is still queued when cancelled: -3001, and it is never sent
        synchronized (server) {
            q.queryPayStatus("none");
            p.placeOrder(new OkPayEntity(), "");
            p.cancelTask(4002);
        }
        waitFor(() -> seen.size() == 3);
        settle();
        assertEquals("[show, 4002 -3001, 4003 10042]", seen.toString());
        assertNull(server.lastRequest("/v2/pay/order"));
        // with no view attached a result goes nowhere
        PayPresenter none = new PayPresenter(game);
        none.queryProductInfo("");
        waitFor(() -> server.lastRequest("/v2/pay/products") != null);
        settle();
        // with no server a failed recharge check (4004) ends like a failed 4001
        server.stop();
        seen.clear();
        p.createCharge(new OkProduct(new JSONObject()));
        none.queryProductInfo("");
        q.queryProductInfo("");
        waitFor(() -> seen.size() == 6);
        assertEquals("[show, show, dismiss, 4004 -3000, dismiss, 4001 -3000]", seen.toString());
    }
}
