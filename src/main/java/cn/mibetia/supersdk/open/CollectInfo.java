/*
 * Immutable role event consumed by SuperPlatform.collectData. The host receives the whole record
 * as toString text, while the ad channel gets only the role and server fields through the getters.
 * dataType, description and moreMap are reachable only through that text.
 */
package cn.mibetia.supersdk.open;

import java.util.Map;

/**
 * A role record: dataType 1 login, 2 create, 3 level-up, 4 exit.
 */
public class CollectInfo {
    private final int dataType;
    private final String serverId;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    private final int roleLevel;
    private final String description;
    private final Map<String, String> moreMap;

    public CollectInfo(int dataType, String serverId, String serverName, String roleId, String roleName,
                       int roleLevel, String description, Map<String, String> moreMap) {
        this.dataType = dataType;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.description = description;
        this.moreMap = moreMap;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    @Override
    public String toString() {
        // Example: type 3, description "role level up", server s1 North, role r7 Ann, level 10 and
        // an empty map give "type 3 (role level up), server s1 North, role r7 Ann level 10 {}". A
        // null map prints as null.
        return "type " + dataType + " (" + description + "), server " + serverId + " " + serverName + ", role "
                + roleId + " " + roleName + " level " + roleLevel + " " + moreMap;
    }
}
