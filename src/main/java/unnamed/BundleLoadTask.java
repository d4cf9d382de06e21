/*
 * Runs one bundle load as a Callable: call() prepares the owner's loader, then loads the bundle
 * for the request and returns the loader's result.
 */
package unnamed;

import android.os.Bundle;

import j$.util.Objects;

import java.util.concurrent.Callable;

public final class BundleLoadTask implements Callable {
  public final LoadRequest request;
  public final Bundle bundle;
  public final LoaderHolder owner;

  public BundleLoadTask(LoaderHolder owner, LoadRequest request, Bundle bundle) {
    this.request = request;
    this.bundle = bundle;
    // Only the owner is null-checked, so a null owner fails at construction rather than later
    // inside call().
    this.owner = Objects.requireNonNull(owner);
  }

  @Override
  public final Object call() {
    final LoaderHolder loaderHolder = owner;
    // prepare() runs before load() on every call.
    loaderHolder.loader.prepare();
    return loaderHolder.loader.load(bundle, request);
  }
}
