/*
 * On each zzb call, pulls one value from each of four providers and combines them into a new c3d;
 * nothing is cached between calls.
 */
package unnamed;

import java.util.Map;

public final class CompositeProviderFactory implements eue {
   public final que gcProvider;
   public final que secondProvider;
   public final que mapProvider;
   public final que extraProvider;

   @Override
   public final Object zzb() {
      gc8 gc = (gc8)this.gcProvider.zzb();
      c2d second = (c2d)this.secondProvider.zzb();
      Map map = (Map)this.mapProvider.zzb();
      ybd extra = (ybd)this.extraProvider.zzb();
      return new c3d(gc, second, map, extra);
   }

   private CompositeProviderFactory(que gcProvider, que secondProvider, que mapProvider, que extraProvider) {
      this.gcProvider = gcProvider;
      this.secondProvider = secondProvider;
      this.mapProvider = mapProvider;
      this.extraProvider = extraProvider;
   }

   /**
    * Arguments arrive in a different order from the constructor's: secondProvider and
    * extraProvider are due, gcProvider and mapProvider are fue.
    */
   public static CompositeProviderFactory create(due secondProvider, due extraProvider, fue gcProvider, fue mapProvider) {
      return new CompositeProviderFactory(gcProvider, secondProvider, mapProvider, extraProvider);
   }
}
