/*
 * Builder whose base is given a fresh ProtoFactory.create() result.
 */
package unnamed;

public final class EmptyProtoBuilder extends ProtoBuilderBase {
    public EmptyProtoBuilder(final ProtoArg protoArg) {
        super(ProtoFactory.create());
    }
}
