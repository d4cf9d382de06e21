/*
 * Declares two flag constants read through FlagConstant: a boolean switch that defaults to false,
 * and a long that defaults to 2000 milliseconds.
 */
package unnamed;

public abstract class AppSetIdFlags {
    public static final FlagConstant APP_SET_ID_TIMEOUT_ENABLED = FlagConstant.ofBoolean("gads:timeout_for_app_set_id_info_gmscore:enabled", false);
    public static final FlagConstant APP_SET_ID_TIMEOUT_MILLIS = FlagConstant.ofLong("gads:timeout_for_app_set_id_info_gmscore:millis", 2000L);
}
