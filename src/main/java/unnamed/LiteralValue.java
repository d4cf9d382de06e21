/*
 * Abstract JSON element whose string form is its content. Serialization goes through
 * JsonPrimitiveSerializer, both through the annotation and through the companion's serializer().
 */
package unnamed;

@SerializedWith(with = JsonPrimitiveSerializer.class)
public abstract class LiteralValue extends JsonElement {
  public static final Companion Companion = new Companion(null);

  /**
   * The constructor is private, so subclasses go through the marker constructor below.
   */
  private LiteralValue() {
    super(null);
  }

  public abstract String content();

  @Override
  public String toString() {
    return content();
  }

  public static final class Companion {

    private Companion() {
    }

    public final KSerializer serializer() {
      return JsonPrimitiveSerializer.INSTANCE;
    }

    public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }

  /**
   * The marker argument is ignored; it only gives outside code a way to reach the private
   * constructor.
   */
  public /* synthetic */ LiteralValue(DefaultConstructorMarker defaultConstructorMarker) {
    this();
  }
}
