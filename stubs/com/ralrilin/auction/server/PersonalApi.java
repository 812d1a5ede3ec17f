/* Part of the replacement for the app's backend: registering and resetting the login password by SMS code, the
 * profile (nickname, sex, region, avatar), real-name verification by ID card photo, and pay security (pay password,
 * bound phone, login password). Codes are those sent by /app/home/sendMobileCode.action (AccountApi). */
package com.ralrilin.auction.server;

import java.util.regex.Pattern;

final class PersonalApi {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PAY_PASSWORD = Pattern.compile("^\\d{6}$");

    private PersonalApi() {
    }

    static void register(AuctionServer server) {
        State state = server.state;
        server.route("/app/home/register.action", call -> {
            String mobile = call.field("mobile");
            if (!MOBILE.matcher(mobile).matches()) return AuctionServer.common(false, "手机号格式不正确");
            if (state.userByMobile(mobile) != null) return AuctionServer.common(false, "该手机号已注册");
            String password = loginPassword(call);
            useCode(state, mobile, call.field("verificationCode"));
            State.User user = new State.User();
            user.id = state.nextId();
            user.mobile = mobile;
            user.password = password;
            user.userName = "拍友" + mobile.substring(7);
            state.users.put(user.id, user);
            return AuctionServer.common(true, issueToken(state, user.id));
        });
        server.route("/app/home/forgetPassword.action", call -> {
            State.User user = state.userByMobile(call.field("mobile"));
            if (user == null) return AuctionServer.common(false, "该手机号未注册");
            String password = loginPassword(call);
            useCode(state, user.mobile, call.field("verificationCode"));
            user.password = password;
            return AuctionServer.common(true, "密码已重置，请登录");
        });
        server.route("/app/personal/validate/updateUserInfo.action", call -> {
            String name = call.field("userName");
            if (call.fields.containsKey("userName")) {
                if (name.isEmpty() || name.length() > 16) return AuctionServer.common(false, "昵称为1到16个字");
                call.user.userName = name;
            }
            if (call.fields.containsKey("sex")) call.user.sex = call.field("sex").equals("1") ? 1 : 0;
            if (call.fields.containsKey("district")) call.user.district = call.field("district");
            return AuctionServer.common(true, "修改成功");
        });
        server.route("/app/personal/validate/uploadAvatar.action", call -> {
            if (call.field("file").isEmpty()) return AuctionServer.common(false, "请选择图片");
            call.user.userAvatar = call.field("file");
            return AuctionServer.common(true, call.user.userAvatar);
        });
        server.route("/app/personal/validate/getRealNameAmount.action",
                call -> AuctionServer.common(true, String.valueOf(state.realNameFee)));
        server.route("/app/uploadImg/validate/idCardImgUpload.action", call -> {
            if (call.field("file").isEmpty()) return AuctionServer.common(false, "请选择身份证正面照片");
            call.user.idcardImg = call.field("file");
            String orderId = "RN" + state.nextId();
            state.realNameOrders.put(orderId, call.user.id);
            return AuctionServer.common(true, orderId);
        });
        server.route("/app/personal/validate/isSetPassword.action",
                call -> AuctionServer.common(call.user.payPassword != null, ""));
        server.route("/app/personal/validate/isSetLoginPassword.action",
                call -> AuctionServer.common(call.user.password != null, ""));
        server.route("/app/personal/validate/confirmIdentity.action", call -> {
            checkCode(state, call.user.mobile, call.field("verificationCode"));
            return AuctionServer.common(true, "验证成功");
        });
        server.route("/app/personal/validate/setPayPassword.action", call -> {
            String payPassword = call.field("payPassword");
            if (!PAY_PASSWORD.matcher(payPassword).matches()) return AuctionServer.common(false, "支付密码为6位数字");
            // Replacing a pay password needs the code sent to the bound phone.
            if (call.user.payPassword != null) useCode(state, call.user.mobile, call.field("verificationCode"));
            call.user.payPassword = payPassword;
            return AuctionServer.common(true, "支付密码设置成功");
        });
        server.route("/app/personal/validate/validatePassword.action", call -> {
            if (call.user.payPassword == null) return AuctionServer.common(false, "您尚未设置交易密码");
            boolean right = call.user.payPassword.equals(call.field("password"));
            return AuctionServer.common(right, right ? "" : "支付密码错误");
        });
        server.route("/app/personal/validate/bindingPhone.action", call -> {
            String mobile = call.field("mobile");
            if (!MOBILE.matcher(mobile).matches()) return AuctionServer.common(false, "手机号格式不正确");
            if (state.userByMobile(mobile) != null) return AuctionServer.common(false, "该手机号已被绑定");
            useCode(state, mobile, call.field("verificationCode"));
            call.user.mobile = mobile;
            return AuctionServer.common(true, "绑定成功");
        });
        server.route("/app/personal/validate/setLoginPassword.action", call -> {
            if (call.user.password != null) return AuctionServer.common(false, "已设置登录密码");
            call.user.password = loginPassword(call);
            return AuctionServer.common(true, "登录密码设置成功");
        });
        server.route("/app/personal/validate/modifyPassword.action", call -> {
            if (call.user.password == null || !call.user.password.equals(call.field("oldPassword"))) {
                return AuctionServer.common(false, "原密码错误");
            }
            call.user.password = loginPassword(call);
            return AuctionServer.common(true, "登录密码修改成功");
        });
    }

    private static String issueToken(State state, long userId) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        state.sessions.put(token, new State.Session(userId, System.currentTimeMillis()));
        return token;
    }

    private static String loginPassword(AuctionServer.Call call) throws AuctionServer.Failure {
        String password = call.field("password");
        if (password.length() < 6 || password.length() > 20) throw new AuctionServer.Failure(200, "密码为6到20位");
        return password;
    }

    private static void checkCode(State state, String mobile, String code) throws AuctionServer.Failure {
        State.SmsCode sent = state.smsCodes.get(mobile);
        if (sent == null || !sent.code.equals(code)) throw new AuctionServer.Failure(200, "验证码错误");
        if (System.currentTimeMillis() - sent.sentAt > state.codeTtlMillis) {
            throw new AuctionServer.Failure(200, "验证码已过期");
        }
    }

    private static void useCode(State state, String mobile, String code) throws AuctionServer.Failure {
        checkCode(state, mobile, code);
        state.smsCodes.remove(mobile);
    }
}
