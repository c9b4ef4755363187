/*
 * Mutable holder for one game role's data: identity, server, level, VIP level, yuanbao balance and
 * changes, and several timestamps. Each field has a plain getter and setter with no validation, so
 * setters accept null and any numeric value. The constructor gives every field a default except
 * userStep, which stays null until setUserStep is called.
 */
package work.zs.mid.sdk.model;

public class ZSSDKACHV {
    private String roleId;
    private String roleName;
    /**
     * Server id and name are strings and both default to "0".
     */
    private String serverID;
    private String serverName;
    private int level;
    private String openUID;
    /**
     * The times are strings, not numbers. roleCTime, roleLevelMTime and loginTime default to "0",
     * while yuanbaoTime and logoutTime default to "".
     */
    private String roleCTime;
    private String roleLevelMTime;
    private int dataType;
    private String loginTime;
    private int vip;
    private int yuanbao;
    /**
     * levelOld and levelNew are kept separately from level, and nothing here keeps them in step
     * with it.
     */
    private int levelOld;
    private int levelNew;
    /**
     * yuanbaoOld and yuanbaoChange are stored as given, and yuanbao is not recomputed from them.
     */
    private int yuanbaoOld;
    private int yuanbaoChange;
    private int yuanbaoType;
    private String yuanbaoChangeMsg;
    private String yuanbaoTime;
    /**
     * user_id is an int, while roleId and openUID are strings.
     */
    private int user_id;
    private String logoutTime;
    /**
     * Not set by the constructor, so getUserStep returns null until a value is assigned.
     */
    private String userStep;

    public String getUserStep() {
        return userStep;
    }

    public void setUserStep(String userStep) {
        this.userStep = userStep;
    }

    public String getYuanbaoTime() {
        return yuanbaoTime;

    }

    public void setYuanbaoTime(String yuanbaoTime) {
        this.yuanbaoTime = yuanbaoTime;
    }

    public int getYuanbaoType() {
        return yuanbaoType;
    }

    public void setYuanbaoType(int yuanbaoType) {
        this.yuanbaoType = yuanbaoType;
    }

    public String getYuanbaoChangeMsg() {
        return yuanbaoChangeMsg;
    }

    public void setYuanbaoChangeMsg(String yuanbaoChangeMsg) {
        this.yuanbaoChangeMsg = yuanbaoChangeMsg;
    }

    public int getYuanbaoChange() {
        return yuanbaoChange;
    }

    public void setYuanbaoChange(int yuanbaoChange) {
        this.yuanbaoChange = yuanbaoChange;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getYuanbao() {
        return yuanbao;
    }

    public void setYuanbao(int yuanbao) {
        this.yuanbao = yuanbao;
    }

    public int getLevelOld() {
        return levelOld;
    }

    public void setLevelOld(int levelOld) {
        this.levelOld = levelOld;
    }

    public int getLevelNew() {
        return levelNew;
    }

    public void setLevelNew(int levelNew) {
        this.levelNew = levelNew;
    }

    public int getYuanbaoOld() {
        return yuanbaoOld;
    }

    public void setYuanbaoOld(int yuanbaoOld) {
        this.yuanbaoOld = yuanbaoOld;
    }

    public String getLogoutTime() {
        return logoutTime;
    }

    public void setLogoutTime(String logoutTime) {
        this.logoutTime = logoutTime;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleLevelMTime() {
        return roleLevelMTime;
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    /**
     * Defaults let a fresh object be read without null checks on every field except userStep.
     * Id-like strings start as "0", while the name, openUID and change message start as "".
     */
    public ZSSDKACHV() {
        this.roleId = "0";
        this.roleName = "";
        this.serverID = "0";
        this.serverName = "0";
        this.level = 0;
        this.openUID = "";
        this.roleCTime = "0";
        this.roleLevelMTime = "0";
        this.dataType = 0;
        this.loginTime = "0";
        this.vip = 0;
        this.yuanbao = 0;
        this.levelOld = 0;
        this.levelNew = 0;
        this.yuanbaoOld = 0;
        this.yuanbaoChange = 0;
        // yuanbaoType starts at 1, unlike the other int fields, which start at 0.
        this.yuanbaoType = 1;
        this.yuanbaoChangeMsg = "";
        this.yuanbaoTime = "";
        this.user_id = 0;
        // logoutTime starts as "", whereas loginTime starts as "0", so code checking for an unset
        // time must test the two differently.
        this.logoutTime = "";
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getOpenUID() {
        return openUID;
    }

    public void setOpenUID(String openUID) {
        this.openUID = openUID;
    }
}
