/*
 * A mutable order description that the game fills through setters before paying. Every field is a
 * string and stays null until set, and nothing here checks or converts it.
 */
package com.vivo.unionsdk.open;

/**
 * An order the game places; orderAmount is in fen.
 */
public class VivoPayInfo {
    private String cpOrderNumber;
    /**
     * Kept as text, so "100" stands for 100 fen, one yuan; it is never parsed or checked here.
     */
    private String orderAmount;
    private String productName;
    private String productDesc;
    /**
     * Free text passed along with the order; no format is imposed here.
     */
    private String extInfo;
    /**
     * The role fields describe the paying player in the game, from the role id down to the server
     * name.
     */
    private String roleId;
    private String roleName;
    private String roleGrade;
    private String serverName;

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public void setCpOrderNumber(String cpOrderNumber) {
        this.cpOrderNumber = cpOrderNumber;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleGrade() {
        return roleGrade;
    }

    public void setRoleGrade(String roleGrade) {
        this.roleGrade = roleGrade;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
