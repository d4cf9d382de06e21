/*
 * Declares an enum with a single constant, so the type has one value.
 */
package unnamed;

public enum PermissionFlag {
    I_HAVE_PERMISSION_TO_USE_RESTRICTED_APIS;
}
