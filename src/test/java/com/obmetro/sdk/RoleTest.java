/*
 * The role report job (ButPlugins.reportedData -> OkSDK) and the login screen's roles popup, the
 * gift rule choice and the stored creation time.
 */
package com.obmetro.sdk;

import static com.lanneza.example.ExampleDriver.click;
import static com.lanneza.example.ExampleDriver.popupText;
import static com.lanneza.example.ExampleDriver.press;
import static com.lanneza.example.ExampleDriver.settle;
import static com.lanneza.example.ExampleDriver.type;
import static com.lanneza.example.ExampleDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.entity.response.ResponseGiftCodeRuleData;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.model.wall.OkIsAllowPlayMode;
import com.obmetro.sdk.utils.helper.OkUserInfoDbHelper;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class RoleTest extends SdkTestBase {

    @Test
    public void reportsReachServerAndRoleList() {
        // Logging in first means the reports carry this account's user id and the role is saved
        // under "roler", which the database and popup checks read back.
        registerAndLogin("roler", "secret1");
        press(game, "Create role");
        press(game, "Enter game");
        press(game, "Level up");
        // Reports arrive asynchronously, so the list is read only once all three are in.
        waitFor(() -> server.roles().size() == 3);
        List<Map<String, String>> roles = server.roles();
        // The first report's creation time is the one every later report must repeat.
        String time = roles.get(0).get("role_create_time");
        for (int i = 0; i < 3; i++) {
            // Only "Create role" goes to the create path; "Enter game" and "Level up" both report
            // through the login path.
            assertEquals(i == 0 ? "/v2/role/create" : "/v2/role/login", roles.get(i).get("path"));
            assertEquals(time, roles.get(i).get("role_create_time"));
            assertEquals(DataCacheHandler.getUserId(), roles.get(i).get("user_id"));
        }
        assertEquals("11", roles.get(2).get("role_level"));
        // The role is saved locally under the login name, so an unrelated name gets an empty list.
        OkRoleEntity saved = OkUserInfoDbHelper.getInstance().getRolesByUserName("roler").get(0);
        assertEquals("Hero", saved.getRoleName());
        assertEquals("1", saved.getServerId());
        assertTrue(OkUserInfoDbHelper.getInstance().getRolesByUserName("other").isEmpty());
        // the login screen's roles popup: this account's role, then none for another name
        press(game, "Logout");
        // pressLogin spaces Login presses more than 1.1 s apart, because OkSDK drops a second
        // press within 1 s.
        pressLogin();
        click("ok_switch_account_btn");
        type("ok_login_user_et", "roler");
        click("ok_tips_iv");
        // The popup line is the server id "1", then "服", then the role name.
        assertEquals("1服 Hero", popupText("popup_window_roles_info_tv"));
        type("ok_login_user_et", "other");
        // The test reads the popup again after typing, without tapping the icon, so its text is
        // expected to follow the typed name.
        assertEquals("暂无角色", popupText("popup_window_roles_info_tv"));
    }

    @Test
    public void firstEnabledRuleMetPerList() {
        // Role rules: 11 at 50, 12 disabled at 30, 13 at 20, 14 at 10, 15 with no cond_level. VIP
        // rules: 21 at 3 and 22 at 1.
        DataCacheHandler.cacheGiftCodeRuleData(new ResponseGiftCodeRuleData(OkIsAllowPlayMode.getInstance(),
                "{code:0,data:{gift_code_enable:true,role_level_rules:[" + rule(11, 50) + rule(12, -30)
                        + rule(13, 20) + rule(14, 10) + "{id:15,enable:true}],vip_level_rules:[" + rule(21, 3)
                        + "{id:22,cond_level:1,enable:true}]}}"));
        // Level 35 fails 11, skips the disabled 12 and meets 13, and 14 is never asked for. VIP 2
        // fails 21 and meets 22, giving "[13, 22]".
        assertEquals("[13, 22]", giftRules("35", "2"));
        // Non-numeric levels are expected to meet no levelled rule, leaving only rule 15, which
        // has no cond_level.
        assertEquals("[15]", giftRules("abc", "x"));
    }

    /** a negative level stands for a disabled rule at that level */
    private static String rule(int id, int level) {
        // rule(12, -30) gives "{id:12,cond_level:30,enable:false},". The trailing comma lets calls
        // be concatenated, which is why the last list entry is written out by hand.
        return "{id:" + id + ",cond_level:" + Math.abs(level) + ",enable:" + (level > 0) + "},";
    }

    /** rule_ids the server was asked for after one role report with these levels */
    private String giftRules(String level, String vip) {
        // Both counts are taken before the report, so only requests caused by this call are read.
        int before = server.requests().size();
        int reports = server.roles().size();
        OkRoleEntity role = new OkRoleEntity();
        role.setRoleId("g" + level);
        role.setRoleLevel(level);
        role.setVipLevel(vip);
        new OkSDK().sendRoleLoginData(role);
        // Waiting only for the report could read the request list before the gift-code requests
        // that follow it arrive, hence settle() before reading.
        waitFor(() -> server.roles().size() > reports);
        settle();
        // The TreeSet drops repeats and sorts the ids as strings, so the result does not depend on
        // the order of the requests.
        Set<String> ids = new TreeSet<>();
        for (Map<String, String> r : server.requests().subList(before, server.requests().size())) {
            if ("/v2/gift/code".equals(r.get("path"))) {
                ids.add(r.get("rule_id"));
            }
        }
        return ids.toString();
    }

    @Test
    public void creationTimeStoredOrNow() {
        // commit() writes synchronously, so the stored time is in place before the report is sent.
        game.getSharedPreferences("BUT", Context.MODE_PRIVATE).edit().putString("but_role_create_time", "12345").commit();
        press(game, "Enter game");
        waitFor(() -> server.roles().size() == 1);
        assertEquals("12345", server.roles().get(0).get("role_create_time"));
        game.getSharedPreferences("BUT", Context.MODE_PRIVATE).edit().clear().commit();
        press(game, "Level up");
        waitFor(() -> server.roles().size() == 2);
        // Milliseconds are divided by 1000 to match the report's seconds; a gap under 5 s counts
        // as "now".
        long now = System.currentTimeMillis() / 1000;
        assertTrue(now - Long.parseLong(server.roles().get(1).get("role_create_time")) < 5);
    }
}
