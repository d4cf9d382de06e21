/*
 * Chooses TLS settings for a socket from an ordered list of specs, one connection attempt at a
 * time. Each selectSpec call resumes after the spec it last picked. It narrows that spec's cipher
 * suites and protocol versions to those the socket has enabled, applies them to the socket, and
 * records whether a later spec could still be tried. The caller sets isFallback to add the
 * fallback signalling suite.
 */
package unnamed;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.net.ssl.SSLSocket;

/** Selects a configuration, handling advancement and iteration. */
public final class TlsSpecSelector {
  public final List<TlsSpec> specs;
  /**
   * This is where the next search starts; selectSpec only moves it forward, so each spec is tried
   * at most once per selector.
   */
  public int nextSpecIndex;
  public boolean isFallback;

  /** Whether another compatible spec remains after the one last selected. */
  public boolean retryable;

  public TlsSpecSelector(List<TlsSpec> connectionSpecs) {
    this.nextSpecIndex = 0;
    this.specs = connectionSpecs;
  }

  /**
   * Picks the next spec compatible with the socket, applies its cipher suites and TLS versions to
   * the socket and returns the picked spec.
   */
  public TlsSpec selectSpec(SSLSocket sslSocket) throws UnknownServiceException {
    TlsSpec tlsConfiguration = null;
    // Example: with specs A, B and C, where only B and C are compatible, and the index at 0, B is
    // picked and the index becomes 2. The next call picks C, and a third call throws.
    for (int i = nextSpecIndex, size = specs.size(); i < size; i++) {
      TlsSpec spec = specs.get(i);
      if (spec.isCompatible(sslSocket)) {
        tlsConfiguration = spec;
        nextSpecIndex = i + 1;
        break;
      }
    }

    if (tlsConfiguration == null) {
      throw new UnknownServiceException(
          "Unable to find acceptable protocols. isFallback="
              + isFallback
              + ", modes="
              + specs
              + ", supported protocols="
              + Arrays.toString(sslSocket.getEnabledProtocols()));
    }

    boolean isRetryable = false;
    for (int i = nextSpecIndex, size = specs.size(); i < size; i++) {
      if (specs.get(i).isCompatible(sslSocket)) {
        isRetryable = true;
        break;
      }
    }
    this.retryable = isRetryable;

    boolean fallback = isFallback;
    String[] tlsVersions = tlsConfiguration.tlsVersions;
    String[] cipherSuites = tlsConfiguration.cipherSuites;
    String[] cipherSuitesIntersection;
    // A null list in the spec means no restriction, so the socket's enabled suites are kept as
    // they are.
    if (cipherSuites != null) {
      cipherSuitesIntersection =
          Utils.intersect(CipherSuiteOrder.BY_NAME, sslSocket.getEnabledCipherSuites(), cipherSuites);
    } else {
      cipherSuitesIntersection = sslSocket.getEnabledCipherSuites();
    }
    String[] tlsVersionsIntersection =
        tlsVersions != null
            ? Utils.intersect(Utils.NATURAL_ORDER, sslSocket.getEnabledProtocols(), tlsVersions)
            : sslSocket.getEnabledProtocols();

    String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
    Comparator order = CipherSuiteOrder.BY_NAME;
    int fallbackIndex = -1;
    // Finds the signalling suite among the supported ones with the cipher-suite comparator rather
    // than equals, and appends the socket's own spelling of it.
    for (int i = 0, length = supportedCipherSuites.length; i < length; i++) {
      if (order.compare(supportedCipherSuites[i], "TLS_FALLBACK_SCSV") == 0) {
        fallbackIndex = i;
        break;
      }
    }
    // On a fallback attempt the signalling suite is appended when the socket supports it.
    if (fallback && fallbackIndex != -1) {
      String fallbackSuite = supportedCipherSuites[fallbackIndex];
      int count = cipherSuitesIntersection.length;
      String[] extended = new String[count + 1];
      System.arraycopy(cipherSuitesIntersection, 0, extended, 0, cipherSuitesIntersection.length);
      extended[count] = fallbackSuite;
      cipherSuitesIntersection = extended;
    }

    TlsSpec.Builder builder = new TlsSpec.Builder(tlsConfiguration);
    builder.cipherSuites(cipherSuitesIntersection);
    builder.tlsVersions(tlsVersionsIntersection);
    // The narrowed copy is applied to the socket, but the caller gets back the unmodified spec.
    TlsSpec specToApply = new TlsSpec(builder);
    String[] appliedVersions = specToApply.tlsVersions;
    if (appliedVersions != null) {
      sslSocket.setEnabledProtocols(appliedVersions);
    }
    String[] appliedSuites = specToApply.cipherSuites;
    if (appliedSuites != null) {
      sslSocket.setEnabledCipherSuites(appliedSuites);
    }
    return tlsConfiguration;
  }
}
