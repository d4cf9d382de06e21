/*
 * Holds an ad configuration fixed at construction, plus a context, ad string and request that
 * start null and stay assignable.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzr;

public final class AdRequestHolder {
  public final AdConfig config;
  public Context context;
  public String adString;
  public zzr adRequest;

  public AdRequestHolder(AdConfig config, byte[] extras) {
    this.config = config;
  }
}
