// Stand-in for the channel SDK's role data: a plain holder of what its setters set.
package com.ssy185.sdk;

public class UserExtraData {
    private int dataType, moneyNum, roleCreateTime, serverID;
    private long roleLevelUpTime;
    private String roleID, roleName, roleLevel, serverName, vip;

    public void setDataType(int dataType) { this.dataType = dataType; }
    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
    public void setRoleCreateTime(int roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleLevelUpTime(long roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setVip(String vip) { this.vip = vip; }

    @Override
    public String toString() {
        return "dataType=" + dataType + " moneyNum=" + moneyNum + " roleCreateTime=" + roleCreateTime
                + " roleID=" + roleID + " roleName=" + roleName + " roleLevel=" + roleLevel
                + " roleLevelUpTime=" + roleLevelUpTime + " serverID=" + serverID
                + " serverName=" + serverName + " vip=" + vip;
    }
}
