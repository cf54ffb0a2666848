/*
 * Immutable record of one permission held by a package: its protection level, group and grant
 * state, plus the version code and time at which it was added. equals compares the seven stored
 * fields. hashCode folds the same fields plus a zero slot for a wasGrantedAt value that toString
 * prints as null.
 */
package app.db;

import reflection.Intrinsics;

import text.Texts;

import textutil.ModelFormatting;

/**
 * Permission - Tracks a specific permission used by an app.
 */
public final class PermissionInfo2 {


    /**
     * packageName and permission must be non-null, because equals and hashCode call methods on
     * them directly and the constructor does not check.
     */
    public final String packageName;


    public final String permission;


    public final int protectionLevel;


    public final String permissionGroup;


    /**
     * Boxed, so it can be null; a null hashes to 0 instead of 1231 or 1237 and prints as "null".
     */
    public final Boolean isGranted;


    public final long addedInVersionCode;


    public final long addedAt;

    public PermissionInfo2(String packageName, String permission, int protectionLevel, String permissionGroup, Boolean isGranted, long addedInVersionCode, long addedAt) {
        this.packageName = packageName;
        this.permission = permission;
        this.protectionLevel = protectionLevel;
        this.permissionGroup = permissionGroup;
        this.isGranted = isGranted;
        this.addedInVersionCode = addedInVersionCode;
        this.addedAt = addedAt;
    }

    /**
     * True on identity, and otherwise true only for another PermissionInfo2 with all seven fields
     * equal; null and other types give false.
     */
    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof PermissionInfo2) {
                PermissionInfo2 permissionInfo = (PermissionInfo2) object;
                if (packageName.equals(permissionInfo.packageName) && permission.equals(permissionInfo.permission) && protectionLevel == permissionInfo.protectionLevel && Intrinsics.areEqual(permissionGroup, permissionInfo.permissionGroup) && Intrinsics.areEqual(isGranted, permissionInfo.isGranted) && addedInVersionCode == permissionInfo.addedInVersionCode && addedAt == permissionInfo.addedAt) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int packageHash = packageName.hashCode() * 31;
        int protectionLevelHash = (ModelFormatting.combineHash(permission, packageHash, 31) + protectionLevel) * 31;
        String group = permissionGroup;
        int permissionGroupHash = (protectionLevelHash + (group == null ? 0 : group.hashCode())) * 31;
        Boolean isGrantedValue = isGranted;
        // wasGrantedAt is always null
        int wasGrantedAtHash = (permissionGroupHash + (isGrantedValue != null ? isGrantedValue.hashCode() : 0)) * 961;
        // The * 961 above is two * 31 steps, one closing isGranted and one for the empty
        // wasGrantedAt slot. The two longs then fold as (int)(v ^ v >>> 32), with addedAt last and
        // not multiplied.
        long addedInVersionCodeValue = addedInVersionCode;
        long addedAtValue = addedAt;
        return (wasGrantedAtHash + (int) (addedInVersionCodeValue ^ addedInVersionCodeValue >>> 32)) * 31 + (int) (addedAtValue ^ addedAtValue >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder builder = Texts.startBuilder("Permission(packageName=", packageName, ", permission=", permission, ", protectionLevel=");
        builder.append(protectionLevel);
        builder.append(", permissionGroup=");
        builder.append(permissionGroup);
        builder.append(", isGranted=");
        builder.append(isGranted);
        builder.append(", wasGrantedAt=");
        // The (Object) cast selects append(Object), which writes "null"; a bare append(null) would
        // not compile because several overloads match.
        builder.append((Object) null);
        builder.append(", addedInVersionCode=");
        builder.append(addedInVersionCode);
        builder.append(", addedAt=");
        builder.append(addedAt);
        builder.append(")");
        return builder.toString();
    }
}
