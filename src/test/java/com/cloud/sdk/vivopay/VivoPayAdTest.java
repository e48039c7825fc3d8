/*
 * Tests drive SDKController through sign-in, payment, order queries, recovery of paid orders at
 * start-up, signing and exit, against the vivo SDK classes' static fields. Each test sets those
 * fields up, triggers the controller, then checks the latest toast, the lines recorded in
 * game.heard and which orders were reported complete.
 */
package com.cloud.sdk.vivopay;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.cloud.Game;
import com.cloud.sdk.controls.SDKController;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VivoPayAdTest {
    private Game game;

    @Before
    public void start() {
        // These fields are static, so they carry over between tests unless cleared; Game is built
        // last so its start-up finds no leftover paid orders.
        VivoUnionSDK.paid = false;
        VivoUnionSDK.orders.clear();
        VivoUnionSDK.paidOrders.clear();
        VivoUnionSDK.completedOrders.clear();
        game = new Game();
    }

    /** The one order the stand-in holds. */
    private static OrderResultInfo order() {
        // Fails any test that has made more or fewer than one order, so each caller must pay
        // exactly once before calling it.
        assertEquals(1, VivoUnionSDK.orders.size());
        return VivoUnionSDK.orders.values().iterator().next();
    }

    @Test
    public void loginSignsInOnceAndRefusesASecond() {
        SDKController.login("");
        assertNull(ShadowToast.getTextOfLatestToast());
        SDKController.login("");
        assertEquals("已登录成功，禁止重复登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payBeforeLoginToastsAndStartsTheSignIn() {
        SDKController.pay("diamond", 1, "");
        assertEquals("支付失败，请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(VivoUnionSDK.orders.isEmpty());
        // A refused second sign-in right after the failed pay shows that the pay call already
        // signed the player in.
        SDKController.login("");
        assertEquals("已登录成功，禁止重复登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidOrderIsCancelledAndAFailedOneFails() {
        SDKController.login("");
        SDKController.pay("diamond", 1, "");
        assertEquals("600", order().getProductPrice());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // payCallback holds the last callback passed to payV2, so the test answers that order
        // again, this time with code -2.
        VivoUnionSDK.payCallback.onVivoPayResult(-2, order());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("cancel 6 " + order().getTransNo(), "fail 6 " + order().getTransNo() + " 支付失败"), game.heard);
        assertTrue(VivoUnionSDK.completedOrders.isEmpty());
    }

    @Test
    public void paidOrderSucceedsAndIsReportedComplete() {
        // Set before paying, so payV2 records the order in paidOrders and answers with PAID (0) in
        // the same call.
        VivoUnionSDK.paid = true;
        SDKController.login("");
        SDKController.pay("diamond", 1, "");
        String transNo = order().getTransNo();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("success 6 " + transNo + " 600钻石"), game.heard);
        assertTrue(VivoUnionSDK.completedOrders.contains(transNo));
    }

    @Test
    public void unknownResultQueriesTheOrder() {
        SDKController.login("");
        SDKController.pay("diamond", 1, "");
        OrderResultInfo order = order();
        // Marking the order paid makes queryOrderResult answer PAID (0) when the -100 result
        // triggers a query.
        VivoUnionSDK.paidOrders.add(order.getTransNo());
        game.heard.clear();
        VivoUnionSDK.payCallback.onVivoPayResult(-100, order);
        // "T-lost" is not in orders, so the query answers QUERY_ERROR (3) with a new info object,
        // and the controller reports a failure.
        VivoUnionSDK.payCallback.onVivoPayResult(-100, new OrderResultInfo(order.getCpOrderNumber(), "T-lost", "600"));
        assertEquals(asList("success 6 " + order.getTransNo() + " 600钻石", "fail 6 T-lost 查询接口传参错误"), game.heard);
        assertEquals(asList(order.getTransNo()), asList(VivoUnionSDK.completedOrders.toArray()));
    }

    @Test
    public void unfinishedPaidOrderIsPaidOutAtInit() {
        SDKController.login("");
        SDKController.pay("diamond", 1, "");
        String transNo = order().getTransNo();
        // A new Game reruns start-up, and registerOrderResultEventHandler hands over this paid
        // order because it is not in completedOrders.
        VivoUnionSDK.paidOrders.add(transNo);
        game = new Game();
        assertEquals(asList("success 6 " + transNo + " 600钻石"), game.heard);
        assertTrue(VivoUnionSDK.completedOrders.contains(transNo));
    }

    @Test
    public void signatureFollowsTheOrderAndTheUid() {
        OrderBean bean = new OrderBean("1", "ext", "http://notify", "600", "600钻石", "desc");
        // Identical inputs must give identical signatures; changing only the uid or only the
        // amount (600 to 601) must change them.
        String signature = VivoSign.createPayInfo("uid", bean).getVivoSignature();
        assertEquals(signature, VivoSign.createPayInfo("uid", bean).getVivoSignature());
        assertNotEquals(signature, VivoSign.createPayInfo("other", bean).getVivoSignature());
        OrderBean dearer = new OrderBean("1", "ext", "http://notify", "601", "600钻石", "desc");
        assertNotEquals(signature, VivoSign.createPayInfo("uid", dearer).getVivoSignature());
    }

    @Test
    public void exitConfirmedSchedulesTheFinish() {
        assertTrue(SDKController.isExit());
        // The SDK's exit calls onExitConfirm at once, so the finish is scheduled before doExit
        // returns.
        SDKController.doExit();
        // The finish also calls System.exit: it is left scheduled, never run.
        assertEquals(Duration.ofMillis(500), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()
            .minus(Duration.ofMillis(SystemClock.uptimeMillis())));
        assertFalse(game.activity.isFinishing());
    }
}
