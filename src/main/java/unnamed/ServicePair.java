package unnamed;

/**
 * Pairs one primary and one secondary component in two final fields.
 */
public final class ServicePair {

  public final PrimaryComponent first;
  public final SecondaryComponent second;

  public ServicePair(PrimaryComponent first, SecondaryComponent second) {
    this.first = first;
    this.second = second;
  }
}
