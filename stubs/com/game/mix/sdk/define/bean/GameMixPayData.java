package com.game.mix.sdk.define.bean;

/**
 * Stand-in for the channel aggregator's order (outside code); money is in fen.
 */
public class GameMixPayData {
    private String appName;
    private String extension;
    private String goodsName;
    private String serverName;
    private String serverId;
    private String roleName;
    private String roleId;
    private String roleLevel;
    private String orderId;
    private String money;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAppName() {
        return appName;
    }

    public String getExtension() {
        return extension;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMoney() {
        return money;
    }
}
