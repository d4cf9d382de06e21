/*
 * Declares the flag constants for CUI monitoring, each identified by a gads-prefixed key. The
 * session sample rate defaults to 0.03, and the v1 to v4 enabled switches default to true. All of
 * them are created once, when the class is loaded.
 */
package unnamed;

public abstract class CuiMonitoringFlags {
   public static final FlagConstant sessionSampleRate;
   public static final FlagConstant monitoringEnabled;
   public static final FlagConstant monitoringV2Enabled;
   public static final FlagConstant monitoringV3Enabled;
   public static final FlagConstant monitoringV4Enabled;

   static {
      sessionSampleRate = new FlagConstant("gads:cui_monitoring_session_sample_rate", 0.03, 3);
      monitoringEnabled = FlagConstant.define("gads:cui_monitoring_enabled", true);
      monitoringV2Enabled = FlagConstant.define("gads:cui_monitoring_v2_enabled", true);
      monitoringV3Enabled = FlagConstant.define("gads:cui_monitoring_v3_enabled", true);
      monitoringV4Enabled = FlagConstant.define("gads:cui_monitoring_v4_enabled", true);
      FlagConstant.define("gads:cui_monitoring_v5_enabled", false);
   }
}
