/*
 * Holds one role report. The constructor fixes who the player is and where, while type and extInfo
 * are set afterwards and may change.
 */
package com.vivo.unionsdk.open;

/**
 * A role report: who the player is in the game, what happened (type) and any extra as JSON.
 */
public class VivoRoleInfo {
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String serviceAreaId;
    private String serviceAreaName;
    /**
     * Stays 0 until setType runs, so a report sent without it carries type 0.
     */
    private int type;
    /**
     * Null until set; it is kept as given and not parsed or checked as JSON here.
     */
    private String extInfo;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
        this.serviceAreaId = serviceAreaId;
        this.serviceAreaName = serviceAreaName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServiceAreaId() {
        return serviceAreaId;
    }

    public String getServiceAreaName() {
        return serviceAreaName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
