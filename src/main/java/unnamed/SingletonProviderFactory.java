/*
 * Each zzb call builds a new xma from the provider's n4b and the shared cl9.a, checked by lqc.k;
 * the second constructor argument is not kept.
 */
package unnamed;

public final class SingletonProviderFactory implements eue {
   public final que provider;

   @Override
   public final Object zzb() {
      final n4b downloadService = (n4b) this.provider.zzb();
      final bl9 constants = cl9.a;
      lqc.k(constants);
      return new xma(downloadService, constants);
   }

   private SingletonProviderFactory(final que provider, final que unusedProvider) {
      this.provider = provider;
   }

   public static SingletonProviderFactory create(final due provider, final que unusedProvider) {
      return new SingletonProviderFactory(provider, unusedProvider);
   }
}
