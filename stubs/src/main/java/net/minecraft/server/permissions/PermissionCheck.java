// Stand-in for Minecraft's PermissionCheck.
package net.minecraft.server.permissions;

public interface PermissionCheck {
    boolean check(PermissionSet permissions);

    record Require(Permission permission) implements PermissionCheck {
        public boolean check(PermissionSet permissions) { return permissions.hasPermission(permission); }
    }
}
