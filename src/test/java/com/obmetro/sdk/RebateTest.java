/*
 * Rebates for a logged-in user: the list, and where each failure of the exchange ends (401: the
 * Alipay check at once; 10028: the check after the alert's confirm; another code: onFail); the
 * claim, LoadPresenter.load and QueryPresenter.submitOrder reach the server and hand their replies on
 * (a load with no view hands them to none).
 */
package com.obmetro.sdk;

import static com.lanneza.example.ExampleDriver.settle;
import static com.lanneza.example.ExampleDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.rebate.response.RebateListResponse;
import com.obmetro.sdk.entity.rebate.response.RebateReceiveResponse;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.present.LoadPresenter;
import com.obmetro.sdk.present.QueryPresenter;
import com.obmetro.sdk.present.rebate.RebateDataPresent;
import com.obmetro.sdk.present.rebate.RebateExchangePresent;
import com.obmetro.sdk.present.rebate.RebateOrderPresent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class RebateTest extends SdkTestBase {

    private final List<String> got = new ArrayList<>();

    /** Records "fail", the list's receive ids, or the exchange's message. */
    private final OkCallBackEcho echo = new OkCallBackEcho() {
        public void onSuccess(Object r) {
            got.add(r instanceof RebateListResponse ? ((RebateListResponse) r).getItems().get(0).optString("receive_id")
                    + ((RebateListResponse) r).getItems().size() : ((RebateReceiveResponse) r).getMessage());
        }

        public void onFail() {
            got.add("fail");
        }
    };

    private void exchange(double rmb, String result) {
        got.clear();
        new RebateExchangePresent(game, rmb, echo);
        waitFor(() -> got.size() == 1);
        assertEquals(result, got.get(0));
    }

    @Test
    public void listAndTheExchangeFailures() {
        registerAndLogin("rebater1", "secret1");
        new RebateDataPresent(game, "2", echo);
        waitFor(() -> got.size() == 1);
        assertEquals("2012", got.get(0));
        // 10029 (amount 0): onFail, no check
        exchange(0, "fail");
        // 401 (no Alipay auth): the check runs at once and answers the caller
        exchange(1, "支付宝授权成功");
        // 10028 (balance 0): the alert first, the check only on its confirm
        got.clear();
        new RebateExchangePresent(game, 1, echo);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        settle();
        assertTrue(got.isEmpty());
        assertEquals("余额不足", org.robolectric.Shadows.shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> got.size() == 1);
        assertEquals("支付宝授权成功", got.get(0));
    }

    @Test
    public void claimLoadAndSubmitReachTheServer() {
        registerAndLogin("rebater2", "secret1");
        new RebateOrderPresent(game, "101", Integer.parseInt(DataCacheHandler.getUserId() + "101"), echo);
        LoadPresenter load = new LoadPresenter();
        load.attachView(recorder(got));
        load.load(game);
        QueryPresenter query = new QueryPresenter(game);
        query.attachView(recorder(got));
        query.submitOrder("月卡", 30, 30);
        waitFor(() -> got.size() == 5);
        assertEquals("[show, 领取成功，获得 1.00 元, dismiss, 1001 ok, 6002 ok]", got.toString());
        assertEquals("月卡", server.lastRequest("/v2/order/submit").get("order_name"));
        // with no view attached the load's reply, and its failure with no server, go nowhere
        new LoadPresenter().load(game);
        waitFor(() -> count("/v2/user/load") == 2);
        settle();
        server.stop();
        new LoadPresenter().load(game);
        settle();
    }
}
