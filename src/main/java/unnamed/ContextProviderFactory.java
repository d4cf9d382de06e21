/*
 * Builds a new c3c on each zzb call from the shared cl9.a executor, checked by lqc.k, and a
 * Context read from the provider.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderFactory implements eue {
   public final que provider;

   @Override
   public final c3c zzb() {
      final bl9 executor = cl9.a;
      lqc.k(executor);
      // The provider must be a ju9; any other que fails here with ClassCastException.
      final Context context = ((ju9) this.provider).a();
      return new c3c(executor, context);
   }

   private ContextProviderFactory(final que unusedProvider, final que provider) {
      this.provider = provider;
   }

   public static ContextProviderFactory create(final ju9 contextProvider, final que unusedProvider) {
      return new ContextProviderFactory(unusedProvider, contextProvider);
   }
}
