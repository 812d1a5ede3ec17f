/* Part of the replacement for the app's backend: accounts. SMS codes (logged instead of texted), login by code or
 * password, token refresh, user info. */
package com.ralrilin.auction.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.regex.Pattern;

final class AccountApi {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(AuctionServer server) {
        State state = server.state;
        server.route("/app/home/sendMobileCode.action", call -> {
            String mobile = call.field("mobile");
            if (!MOBILE.matcher(mobile).matches()) return AuctionServer.common(false, "手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            state.smsCodes.put(mobile, new State.SmsCode(code, System.currentTimeMillis()));
            System.out.println("SMS to " + mobile + ": " + code);
            return AuctionServer.common(true, "验证码已发送");
        });
        server.route("/app/home/navLogin.action", call -> {
            String mobile = call.field("mobile");
            State.SmsCode sent = state.smsCodes.get(mobile);
            if (sent == null || !sent.code.equals(call.field("verificationCode"))) {
                return AuctionServer.common(false, "验证码错误");
            }
            if (System.currentTimeMillis() - sent.sentAt > state.codeTtlMillis) {
                return AuctionServer.common(false, "验证码已过期");
            }
            state.smsCodes.remove(mobile);
            State.User user = state.userByMobile(mobile);
            if (user == null) {
                user = new State.User();
                user.id = state.nextId();
                user.mobile = mobile;
                user.userName = "拍友" + mobile.substring(7);
                state.users.put(user.id, user);
            }
            return AuctionServer.common(true, issueToken(state, user.id));
        });
        server.route("/app/home/navLoginPwd.action", call -> {
            State.User user = state.userByMobile(call.field("mobile"));
            if (user == null || user.password == null || !user.password.equals(call.field("password"))) {
                return AuctionServer.common(false, "账号或密码错误");
            }
            return AuctionServer.common(true, issueToken(state, user.id));
        });
        server.route("/app/home/updateTokenByOld.action", call -> {
            // The old session stays (expired); the app stores the new token and sends it from then on.
            State.Session old = state.sessions.get(call.field("token"));
            if (old == null) throw new AuctionServer.Failure(401, "请先登录");
            return issueToken(state, old.userId);
        });
        server.route("/app/personal/validate/getUserInfo.action", call -> {
            State.User user = call.user;
            JsonObject entity = new JsonObject();
            entity.addProperty("id", user.id);
            entity.addProperty("userName", user.userName);
            entity.addProperty("userAvatar", user.userAvatar);
            entity.addProperty("sex", user.sex);
            entity.addProperty("district", user.district);
            entity.addProperty("isReal", user.isReal);
            entity.addProperty("isDeposit", user.isDeposit);
            entity.addProperty("gradeId", user.gradeId);
            entity.addProperty("praiseRate", user.praiseRate);
            entity.addProperty("userCredit", user.userCredit);
            JsonObject data = new JsonObject();
            data.addProperty("concernNo", user.concernNo);
            data.addProperty("collectionNo", user.collectionNo);
            data.add("user", entity);
            return data;
        });
    }

    private static String issueToken(State state, long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.sessions.put(token, new State.Session(userId, System.currentTimeMillis()));
        return token;
    }
}
