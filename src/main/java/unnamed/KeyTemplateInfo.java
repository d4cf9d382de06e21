/*
 * Value holder for a key type URL and its output prefix kind, printed as "(typeUrl=…,
 * outputPrefixType=…)" using the prefix kind's displayName.
 */
package unnamed;

public final class KeyTemplateInfo extends KeyInfoBase {

  public final String typeUrl;
  public final PrefixKind outputPrefixType;

  public KeyTemplateInfo(String typeUrl, PrefixKind outputPrefixType, byte[] defaultOutputPrefixBytes) {
    this.typeUrl = typeUrl;
    this.outputPrefixType = outputPrefixType;
  }

  /** Checks whether this key uses an output prefix. */
  @Override
  public final boolean hasOutputPrefix() {
    return outputPrefixType != PrefixKind.NO_PREFIX;
  }

  @Override
  public final String toString() {
    return ConcatUtil.concat("(typeUrl=", typeUrl, ", outputPrefixType=", outputPrefixType.displayName, ")");
  }
}
