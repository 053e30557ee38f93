/*
 * The user center: account, uid and messages after login, the gift entry's codes by role level,
 * the mine page's name branches and the message list's error toast.
 */
package com.obmetro.sdk;

import static com.lanneza.example.ExampleDriver.click;
import static com.lanneza.example.ExampleDriver.dialogWith;
import static com.lanneza.example.ExampleDriver.press;
import static com.lanneza.example.ExampleDriver.text;
import static com.lanneza.example.ExampleDriver.view;
import static com.lanneza.example.ExampleDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.obmetro.sdk.entity.GiftInfoEntity;
import com.obmetro.sdk.entity.response.wall.WallLoginResponse;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.model.wall.OkIsAllowPlayMode;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UserCenterTest extends SdkTestBase {

    @Test
    public void showsAccountAndMessages() {
        registerAndLogin("centre", "secret1");
        press(game, "User center");
        assertEquals("centre", text("user_center_username"));
        assertEquals(DataCacheHandler.getUserId(), text("user_center_userId"));
        // The red dot is looked up inside the dialog that holds it and becomes visible only once
        // messages load, so the test waits for it.
        View dot = view(dialogWith("news_red_dot"), "news_red_dot");
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        click("user_center_news_item");
        ListView list = (ListView) view(dialogWith("user_center_news_list_view"), "user_center_news_list_view");
        waitFor(() -> list.getAdapter().getCount() == 3); // 两条消息 + 页脚
        GiftInfoEntity gift = (GiftInfoEntity) list.getAdapter().getItem(1);
        assertEquals("欢迎来到游戏", ((GiftInfoEntity) list.getAdapter().getItem(0)).getTitle());
        assertEquals("新手礼包", gift.getTitle());
        // Position 1 is the second message, "新手礼包"; its detail view must come to show that entry's
        // content.
        list.performItemClick(null, 1, 1);
        waitFor(() -> text("ok_uc_detail_content").equals(gift.getContent()));
    }

    @Test
    public void giftEntryShowsTheCodesOfTheRulesTheLevelMeets() {
        registerAndLogin("gifter", "secret1");
        press(game, "Create role");
        press(game, "User center");
        click("user_center_gift_item");
        waitFor(() -> "没有找到相关礼包".equals(ShadowToast.getTextOfLatestToast()));
        // Levelling up meets the 10-level rule, and the SDK shows that rule's own gift dialog,
        // whose code is kept.
        press(game, "Level up");
        String code = text("ok_bart_gift_item_code"); // the level rule's own dialog
        click("ok_bart_gift_close");
        click("user_center_gift_item");
        assertEquals("10级礼包", text("ok_bart_gift_item_title"));
        assertEquals(code, text("ok_bart_gift_item_code"));
    }

    @Test
    public void mineNameForGuestPhoneOrUser() {
        // Each later fact overrides the earlier one: a user name alone shows the name, a phone
        // replaces it, and a tourist login shows "游客".
        DataCacheHandler.setUid("7");
        DataCacheHandler.setUserName("bob");
        assertEquals("bob", mineName());
        DataCacheHandler.setPhone("13800000000");
        assertEquals("13800000000", mineName());
        DataCacheHandler.saveLoginInfo(
                new WallLoginResponse(OkIsAllowPlayMode.getInstance(), "{code:0,data:{tourist:true}}"));
        assertEquals("游客", mineName());
    }

    private String mineName() {
        press(game, "User center");
        return text("user_center_username");
    }

    @Test
    public void failedListToastsCodeAndMessage() {
        // Nothing is logged in here, so the server's error 101 is toasted as "code : message".
        press(game, "User center");
        click("user_center_news_item");
        waitFor(() -> "101 : 用户不存在或未登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
