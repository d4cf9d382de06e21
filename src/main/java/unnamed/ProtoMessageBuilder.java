/*
 * Constructs a BaseFilter seeded with the default ProtoMessage instance.
 */
package unnamed;

public final class ProtoMessageBuilder extends BaseFilter {
	public ProtoMessageBuilder(BuilderToken token) {
		super(ProtoMessage.defaultInstance());
	}
}
