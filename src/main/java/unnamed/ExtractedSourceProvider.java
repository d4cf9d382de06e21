/*
 * Builds an ExtractedSource from four providers. Input and handler come from calling zzb on their
 * providers. Options are read straight from the module held by the options provider, and the
 * loader comes from the delegate of the loader provider. The parameter types of create decide
 * which casts in zzb can succeed.
 */
package unnamed;

public final class ExtractedSourceProvider implements EmptySetProvider {
    public final Provider3 inputProvider;
    public final Provider3 optionsProvider;
    public final Provider3 handlerProvider;
    public final Provider3 loaderProvider;

    private ExtractedSourceProvider(Provider3 inputProvider, Provider3 optionsProvider, Provider3 handlerProvider, Provider3 loaderProvider) {
        this.inputProvider = inputProvider;
        this.optionsProvider = optionsProvider;
        this.handlerProvider = handlerProvider;
        this.loaderProvider = loaderProvider;
    }

    /**
     * Taking OptionsModuleProvider and LoaderModuleProvider here is what lets zzb cast those two
     * fields without a type check.
     */
    public static ExtractedSourceProvider create(Dependency inputDependency, OptionsModuleProvider optionsDependency, Dependency handlerDependency, LoaderModuleProvider loaderDependency) {
        return new ExtractedSourceProvider(inputDependency, optionsDependency, handlerDependency, loaderDependency);
    }

    @Override
    public final Object zzb() {
        SourceInput input = (SourceInput) this.inputProvider.zzb();
        // Options and loader are checked through Checks before construction. Input and handler go
        // to ExtractedSource as their providers return them.
        SourceOptions options = ((OptionsModuleProvider) this.optionsProvider).module.options;
        Checks.checkNotNull(options);
        SourceHandler handler = (SourceHandler) this.handlerProvider.zzb();
        // The loader comes from the delegate's zzb, not from the loader provider's own zzb.
        SourceLoader loader = (SourceLoader) ((LoaderModuleProvider) this.loaderProvider).delegate.zzb();
        Checks.checkNotNull(loader);
        return new ExtractedSource(input, options, handler, loader);
    }
}
