/* Part of the replacement for the app's backend: my team. A user's team are the users it invited (State.User.parentId),
 * memberType 1 directly, 2 and 3 through them. The team income is a ledger of what each member earned the caller, by
 * kind (auctionAmount, platformAmount, storeAmount, rnAmount) and month; members and ledger come from seed.json's "team". */
package com.ralrilin.auction.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TeamApi {
    private TeamApi() {
    }

    /** One ledger line: a member's payment earned its inviters amount of kind in month (yyyyMM). */
    static final class Income {
        long memberId;
        String kind;
        double amount;
        int month;
    }

    static void register(AuctionServer server) {
        State state = server.state;
        List<Income> ledger = new ArrayList<>();
        JsonObject team;
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            team = new Gson().fromJson(reader, JsonObject.class).getAsJsonObject("team");
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
        for (JsonElement element : team.getAsJsonArray("members")) {
            State.User user = new Gson().fromJson(element, State.User.class);
            user.id = state.nextId();
            user.parentId = state.userByMobile(element.getAsJsonObject().get("invitedBy").getAsString()).id;
            state.users.put(user.id, user);
        }
        for (JsonElement element : team.getAsJsonArray("income")) {
            JsonObject line = element.getAsJsonObject();
            Income income = new Income();
            income.memberId = state.userByMobile(line.get("mobile").getAsString()).id;
            income.kind = line.get("kind").getAsString();
            income.amount = line.get("amount").getAsDouble();
            income.month = month(YearMonth.now().minusMonths(line.get("monthsAgo").getAsInt()));
            ledger.add(income);
        }
        /* The caller's members of one memberType, newest first, each with what it earned the caller in month. */
        server.route("/app/personal/validate/myTeam.action", call -> {
            int month = AuctionApi.intField(call, "month", month(YearMonth.now()));
            int memberType = AuctionApi.intField(call, "memberType", 1);
            List<State.User> found = new ArrayList<>();
            for (State.User user : state.users.values()) {
                if (level(state, user, call.user.id) == memberType) found.add(0, user);
            }
            double sum = 0;
            Map<Long, Map<String, Double>> byMember = new HashMap<>();
            for (Income income : ledger) {
                if (income.month != month) continue;
                byMember.computeIfAbsent(income.memberId, id -> new HashMap<>()).merge(income.kind, income.amount, Double::sum);
                if (found.contains(state.users.get(income.memberId))) sum += income.amount;
            }
            JsonArray records = new JsonArray();
            for (State.User user : MineApi.page(call, found, 20)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", user.id);
                row.addProperty("userId", user.id);
                row.addProperty("userName", user.userName);
                row.addProperty("userAvatar", user.userAvatar);
                row.addProperty("memberType", memberType);
                row.addProperty("parentId", user.parentId);
                for (String kind : new String[]{"auctionAmount", "platformAmount", "storeAmount", "rnAmount"}) {
                    row.addProperty(kind, byMember.getOrDefault(user.id, new HashMap<>()).getOrDefault(kind, 0.0));
                }
                row.addProperty("isAuction", user.deposits.getOrDefault(1, 0.0) > 0 ? 1 : 0);
                row.addProperty("isPlatform", user.payPlatform ? 1 : 0);
                row.addProperty("isStore", user.deposits.getOrDefault(2, 0.0) > 0 ? 1 : 0);
                row.addProperty("isRn", user.isReal);
                records.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("memberTypeSum", String.valueOf(Math.round(sum * 100) / 100.0));
            data.add("userIncomeMonthList", MineApi.pageData(records, found.size(), AuctionApi.intField(call, "pageSize", 20)));
            return data;
        });
    }

    /** How many invitations down from the inviter the user is (1 invited directly), or 0 when not within 3. */
    static int level(State state, State.User user, long inviterId) {
        for (int level = 1; level <= 3 && user != null && user.parentId != 0; level++) {
            if (user.parentId == inviterId) return level;
            user = state.users.get(user.parentId);
        }
        return 0;
    }

    static int month(YearMonth month) {
        return month.getYear() * 100 + month.getMonthValue();
    }
}
