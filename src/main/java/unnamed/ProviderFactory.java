/*
 * Builds a new ContextComponent on each get call from the default logger config and the Context of
 * the ContextModule that was passed to of.
 */
package unnamed;

import android.content.Context;

final public class ProviderFactory implements Provider2
{
	public final Provider3 provider;

	private ProviderFactory(final Provider3 provider1, final Provider3 provider2)
	{
		this.provider = provider2;
	}

	public static ProviderFactory of(final ContextModule provider1, final Provider3 provider2)
	{
		// The constructor keeps its second argument, so the ContextModule is what ends up in
		// provider, which is where build casts it back.
		return new ProviderFactory(provider2, provider1);
	}

	@Override
	public final Object get()
	{
		return build();
	}

	public final Object build()
	{
		final LoggerConfig logger = Constants.DEFAULT;

		ArgChecks.checkNotNull(logger);

		final Context context = ((ContextModule)this.provider).context();

		return new ContextComponent(logger, context);
	}
}
