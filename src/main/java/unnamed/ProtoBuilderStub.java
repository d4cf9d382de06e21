/*
 * Schema whose base is SchemaRegistry.defaultInstance().
 */
package unnamed;

public final class ProtoBuilderStub extends BaseSchema {
    public ProtoBuilderStub(final SchemaArg arg) {
        super(SchemaRegistry.defaultInstance());
    }
}
