/*
 * Keeps the signed-in user's profile, Taobao login identity, Alipay payout account and system
 * settings in static fields, and mirrors most of them into SPUtils. The values survive a process
 * restart this way. Setters write both the field and the store. Getters reload a field from the
 * store only when it is blank or still holds its -1 marker. setUserBean and setSytemConfig pass a
 * server object to the setters one field at a time, and loginOut runs the same setters with empty
 * objects and an empty token. isAuditStatus and hasDevicesRegister are the exceptions: they live
 * only in memory.
 */
package com.hh.fanliwang.network.api;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hh.fanliwang.network.entity.SystemConfigBean;
import com.hh.fanliwang.network.entity.auth.AliPayInfoBean;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.network.entity.map.TbLoginBean;

public class UserSession {
    /**
     * -1 means not yet loaded, so getVip reads the store; any stored value of 0 or more then stays
     * cached.
     */
    private static int vip = -1;
    private static String invite_user;
    private static String userName;
    private static String phone;
    private static String fee;
    private static String imgUrl;
    private static String userId;
    private static String token;
    //阿里登录
    private static String nick;
    private static String avatarUrl;
    private static String openId;
    private static String openSid;

    private static String shareInstallUrl;
    private static String activityInstallUrl;
    /**
     * Starts empty, so the first getWxNum call still goes to the store.
     */
    private static String wxNum = "";
    private static String cplApiDomain;
    private static boolean isParner;
    private static int userLever = -1;
    private static boolean hasSignToday;
    private static boolean isCz;
    private static int getUsableAmount;

    public static int getGetUsableAmount() {
        return getUsableAmount;
    }

    public static void setGetUsableAmount(int getUsableAmount) {
        UserSession.getUsableAmount = getUsableAmount;
    }

    /**
     * A cached true short-circuits; while the field is false, each call reads "new_user" again.
     */
    public static boolean isIsNewUser() {
        if(!isNewUser)
            isNewUser = SPUtils.getInstance().getBoolean("new_user");
        return isNewUser;
    }

    /**
     * A null from the server is stored as false, so the boolean field never has to handle null.
     */
    public static void setIsNewUser(Boolean  newUser) {
        isNewUser = newUser==null?false:newUser;
        SPUtils.getInstance().put("new_user", isNewUser);
    }

    private static boolean isNewUser;


    /**
     * Same lazy pattern as isIsNewUser, backed by the "authMaster" key.
     */
    public static boolean isIsCz() {
        if(!isCz)
            isCz = SPUtils.getInstance().getBoolean("authMaster");
        return isCz;
    }

    public static String getInviteCode() {
        if (StringUtils.isTrimEmpty(inviteCode))
            inviteCode = SPUtils.getInstance().getString("invite_code");
        return inviteCode;
    }

    public static void setInviteCode(String inviteCode) {
        UserSession.inviteCode = inviteCode;
        SPUtils.getInstance().put("invite_code", inviteCode);
    }

    private static String inviteCode;

    public static void setIsCz(boolean isCz) {
        UserSession.isCz = isCz;
        SPUtils.getInstance().put("authMaster", isCz);

    }

    /**
     * Derives the answer from userLever rather than the isParner field, so it also works after a
     * restart: level 2 gives true and level 1 gives false.
     */
    public static boolean isIsParner() {
        if (userLever == -1)
            userLever = SPUtils.getInstance().getInt("user_level");
        return userLever > 1 ? true : false;
    }

    /**
     * Keeps isParner in step with the level and persists the level under "user_level".
     */
    public static void setUserLever(int userLever) {
        UserSession.userLever = userLever;
        isParner = userLever > 1 ? true : false;
        SPUtils.getInstance().put("user_level", userLever);
    }

    public static boolean isHasSignToday() {
        if (!hasSignToday)
        hasSignToday =  SPUtils.getInstance().getBoolean("hasSignToday");
        return hasSignToday;
    }

    public static void setHasSignToday(boolean hasSignToday) {
        UserSession.hasSignToday = hasSignToday;
        SPUtils.getInstance().put("hasSignToday", hasSignToday);
    }

    /**
     * A null config is ignored; otherwise each of the five values is persisted by its own setter.
     */
    public static void setSytemConfig(SystemConfigBean systemConfigBean) {
        if (systemConfigBean != null) {
            setWxNum(systemConfigBean.wx_number);
            setShareInstallUrl(systemConfigBean.share_install);
            setActivityInstallUrl(systemConfigBean.activity_install);
            setInviteUser(systemConfigBean.invite_user);
            setCplApiDomain(systemConfigBean.cplApiDomain);
        }

    }

    public static String getCplApiDomain() {
        if(StringUtils.isTrimEmpty(cplApiDomain))
            cplApiDomain = SPUtils.getInstance().getString("cpl_api_domain");
        return cplApiDomain;
    }

    public static void setCplApiDomain(String cplApiDomain) {
        UserSession.cplApiDomain = cplApiDomain;
        SPUtils.getInstance().put("cpl_api_domain", cplApiDomain);
    }

    public static String getInviteUser() {
        if(StringUtils.isTrimEmpty(invite_user)){
            invite_user = SPUtils.getInstance().getString("invite_user");
        }
        return invite_user;
    }

    public static void setInviteUser(String invite_user) {
        SPUtils.getInstance().put("invite_user", invite_user);
        UserSession.invite_user = invite_user;
    }

    /**
     * Not persisted; it resets to false whenever the process starts.
     */
    public static boolean isIsAuditStatus() {
        return isAuditStatus;
    }

    public static void setIsAuditStatus(boolean isAuditStatus) {
        UserSession.isAuditStatus = isAuditStatus;
    }

    private static boolean isAuditStatus;

    public static void setWxNum(String wxNum) {
        UserSession.wxNum = wxNum;
        SPUtils.getInstance().put("wxNum", wxNum);
    }

    public static String getWxNum() {
        if (StringUtils.isTrimEmpty(wxNum))
            wxNum = SPUtils.getInstance().getString("wxNum");
        return wxNum;
    }

    private static String realName;
    private static String alipayAccount;
    /**
     * -1 marks not loaded, just as vip does.
     */
    private static int actualFee = -1;

    /**
     * Stores the given bean as accountDto, so getAccountDto returns it directly and does not
     * rebuild from the store. It is reached from setUserBean and loginOut.
     */
    private static void setAliPay(AliPayInfoBean accountDto) {
        UserSession.accountDto = accountDto;
        setRealName(accountDto.realName);
        setAlipayAccount(accountDto.alipayAccount);
        setActualFee(accountDto.actualFee);

    }

    /**
     * When nothing is cached, builds the bean from the three getters, each of which may read
     * SPUtils, and caches the result.
     */
    public static AliPayInfoBean getAccountDto() {
        if (accountDto == null) {
            AliPayInfoBean accountDto = new AliPayInfoBean();
            accountDto.realName = getRealName();
            accountDto.alipayAccount = getAlipayAccount();
            accountDto.actualFee = getActualFee();
            UserSession.accountDto = accountDto;
        }
        return accountDto;
    }

    private static AliPayInfoBean accountDto;

    public static String getRealName() {
        if (StringUtils.isTrimEmpty(realName))
            realName = SPUtils.getInstance().getString("ali_real_name");
        return realName;
    }

    public static void setRealName(String realName) {
        UserSession.realName = realName;
        SPUtils.getInstance().put("ali_real_name", realName);
    }

    public static String getAlipayAccount() {
        if (StringUtils.isTrimEmpty(alipayAccount))
            alipayAccount = SPUtils.getInstance().getString("alipayAccount");
        return alipayAccount;

    }

    public static void setAlipayAccount(String alipayAccount) {
        UserSession.alipayAccount = alipayAccount;
        SPUtils.getInstance().put("alipayAccount", alipayAccount);
    }

    /**
     * Only a negative value triggers the reload, so a stored 0 stays cached.
     */
    public static int getActualFee() {
        if (actualFee < 0) {
            actualFee = SPUtils.getInstance().getInt("ali_actualFee");
        }
        return actualFee;
    }

    public static void setActualFee(int actualFee) {
        UserSession.actualFee = actualFee;
        SPUtils.getInstance().put("ali_actualFee", actualFee);
    }

    /**
     * Records whether the server user data carried a tbDto. isTbLogin asks the Alibc SDK instead.
     */
    public static boolean isIsTxcTbLogin() {
        if(!isTxcTbLogin)
            isTxcTbLogin = SPUtils.getInstance().getBoolean("isTxcTbLogin");
        return isTxcTbLogin;
    }

    public static void setIsTxcTbLogin(boolean isTxcTbLogin) {
        UserSession.isTxcTbLogin = isTxcTbLogin;
        SPUtils.getInstance().put("isTxcTbLogin", isTxcTbLogin);
    }

    private static boolean isTxcTbLogin;

    public static String getName() {
        if (StringUtils.isTrimEmpty(userName))
            userName = SPUtils.getInstance().getString("user_name");
        return userName;
    }

    public static void setName(String userName) {
        UserSession.userName = userName;
        SPUtils.getInstance().put("user_name", userName);
    }

    public static String getPhone() {
        if (StringUtils.isTrimEmpty(phone))
            phone = SPUtils.getInstance().getString("phone");
        return phone;
    }

    public static void setPhone(String phone) {
        UserSession.phone = phone;
        SPUtils.getInstance().put("phone", phone);
    }

    public static String getFee() {
        if (StringUtils.isTrimEmpty(fee))
            fee = SPUtils.getInstance().getString("fee");
        return fee;
    }

    /**
     * Negative input is clamped: -5 is stored as "0" and 12 as "12". The text form matches the
     * String field that getFee returns.
     */
    public static void setFee(int fee) {
        fee = fee < 0 ? 0 : fee;
        if (fee >= 0) {
            UserSession.fee = String.valueOf(fee);
            // stored as a string so getFee() can read it back
            SPUtils.getInstance().put("fee", UserSession.fee);
        }

    }

    public static String getImgUrl() {
        if (StringUtils.isTrimEmpty(imgUrl)) {
            imgUrl = SPUtils.getInstance().getString("head_url");
        }
        return imgUrl;
    }

    public static void setImgUrl(String imgUrl) {
        UserSession.imgUrl = imgUrl;
        SPUtils.getInstance().put("head_url", imgUrl);
    }

    public static void setVip(int vip) {
        UserSession.vip = vip;
        SPUtils.getInstance().put("vip", UserSession.vip);
    }

    public static int getVip() {
        if (vip < 0)
            vip = SPUtils.getInstance().getInt("vip");

        return vip;
    }

    /**
     * Overwrites every profile key with a fresh UserBean's defaults, blanks the four Taobao
     * identity keys, and replaces the Alipay data with an empty bean. It then blanks the token,
     * which makes isLogin return false.
     */
    public static void loginOut() {
        setUserBean(new UserBean());
        logoutAlibc();
        setAliPay(new AliPayInfoBean());

        setToken("");
    }

    public static void setUserId(String userId) {
        UserSession.userId = userId;
        SPUtils.getInstance().put("user_id", UserSession.userId);
    }

    public static void setToken(String token) {
        UserSession.token = token;
        SPUtils.getInstance().put("token", UserSession.token);
    }

    public static String getUserId() {
        if (StringUtils.isTrimEmpty(userId))
            userId = SPUtils.getInstance().getString("user_id");
        return userId;
    }


    public static String getToken() {
        if (StringUtils.isTrimEmpty(token))
            token = SPUtils.getInstance().getString("token");
        return token;
    }

    /**
     * 用户是否存在，未判断有效性
     */
    public static boolean isLogin() {
        // Any token containing a non-whitespace character counts; the empty string written by
        // loginOut does not.
        return !StringUtils.isTrimEmpty(getToken());
    }

    /**
     * Positive levels count as VIP, so a value of 0 returns false.
     */
    public static boolean isVip() {
        int vip = getVip();


        return vip > 0;
    }

    public static boolean isTbLogin() {

        // Reflects the Alibc SDK's own session, not the nick or openId values cached here.
        return AlibcLogin.getInstance().isLogin();
    }


    /**
     * Fills the same four keys from the SDK login result that setUserLoginAlibc fills from server
     * data, so the getters work the same whichever source wrote last.
     */
    public static void setLoginAlibc(Session result) {
        setNick(result.nick);
        setAvatarUrl(result.avatarUrl);
        setOpenId(result.openId);
        setOpenSid(result.openSid);
    }

    public static void setUserLoginAlibc(TbLoginBean tbLoginBean) {
        setNick(tbLoginBean.nick);
        setAvatarUrl(tbLoginBean.avatarUrl);
        setOpenId(tbLoginBean.openId);
        setOpenSid(tbLoginBean.openSid);
    }

    /**
     * Blank values make each getter look in the store again, which returns whatever logoutAlibc
     * just wrote there.
     */
    public static void logoutAlibc() {
        setNick("");
        setAvatarUrl("");
        setOpenId("");
        setOpenSid("");
    }

    public static String getNick() {
        if (StringUtils.isTrimEmpty(nick))
            nick = SPUtils.getInstance().getString("nick");
        return nick;
    }

    public static void setNick(String nick) {
        UserSession.nick = nick;

        SPUtils.getInstance().put("nick", UserSession.nick);

    }

    public static String getAvatarUrl() {
        if (StringUtils.isTrimEmpty(avatarUrl))
            avatarUrl = SPUtils.getInstance().getString("avatarUrl");
        return avatarUrl;
    }

    public static void setAvatarUrl(String avatarUrl) {
        UserSession.avatarUrl = avatarUrl;

        SPUtils.getInstance().put("avatarUrl", UserSession.avatarUrl);

    }

    public static String getOpenId() {
        if (StringUtils.isTrimEmpty(openId))
            openId = SPUtils.getInstance().getString("openId");

        return openId;
    }

    public static void setOpenId(String openId) {
        UserSession.openId = openId;

        SPUtils.getInstance().put("openId", UserSession.openId);

    }

    public static String getOpenSid() {
        if (StringUtils.isTrimEmpty(openSid))
            openSid = SPUtils.getInstance().getString("openSid");

        return openSid;
    }

    public static void setOpenSid(String openSid) {
        UserSession.openSid = openSid;

        SPUtils.getInstance().put("openSid", UserSession.openSid);

    }

    public static void setShareInstallUrl(String share_install) {
        shareInstallUrl = share_install;
        SPUtils.getInstance().put("share_install_url", shareInstallUrl);

    }

    public static String getShareInstallUrl() {
        if (StringUtils.isTrimEmpty(shareInstallUrl))
            shareInstallUrl = SPUtils.getInstance().getString("share_install_url");
        return shareInstallUrl;
    }

    public static void setActivityInstallUrl(String activity_install) {
        activityInstallUrl = activity_install;

        SPUtils.getInstance().put("activity_install_url", activityInstallUrl);

    }

    /**
     * Calls every setter, so each profile key is persisted. The Taobao identity and Alipay account
     * are replaced only when the bean carries them; otherwise the earlier values stay. The
     * isTxcTbLogin flag is always rewritten from whether tbDto is present.
     */
    public static void setUserBean(UserBean userBean) {
        UserSession.setUserId(userBean.userId);
        UserSession.setVip(userBean.vip);
        UserSession.setImgUrl(userBean.headimgurl);
        UserSession.setName(userBean.nickName);
        UserSession.setIsTxcTbLogin(userBean.tbDto != null);

        UserSession.setPhone(userBean.phone);
        UserSession.setFee(userBean.fee);
        UserSession.setHasSignToday(userBean.hasSignToday);
        UserSession.setUserLever(userBean.level);
        UserSession.setIsCz(userBean.authMaster);
        UserSession.setIsNewUser(userBean.newUser);
        if (userBean.tbDto != null)
            UserSession.setUserLoginAlibc(userBean.tbDto);
        if (userBean.accountDto != null)
            UserSession.setAliPay(userBean.accountDto);

    }

    public static String getActivityInstallUrl() {
        if (StringUtils.isTrimEmpty(activityInstallUrl))
            activityInstallUrl = SPUtils.getInstance().getString("activity_install_url");

        return activityInstallUrl;
    }

    /**
     * Memory-only like isAuditStatus; a restart clears it to false.
     */
    private static boolean hasDevicesRegister;

    public static boolean isHasDevicesRegister() {
        return hasDevicesRegister;
    }

    public static void setHasDevicesRegister(boolean hasDevicesRegister) {
        UserSession.hasDevicesRegister = hasDevicesRegister;
    }
}
