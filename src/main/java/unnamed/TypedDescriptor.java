/*
 * Descriptor that passes a fixed 4 to the base constructor along with its name, class and parser.
 */
package unnamed;

public final class TypedDescriptor extends BaseDescriptor {

    public TypedDescriptor(String name, Class clazz, Parser parser) {
        super(name, clazz, 4, parser);
    }
}
