/*
 * Builder seeded with TemplateProto's default instance; the marker argument is ignored.
 */
package unnamed;

public final class EmptyKeyTemplate extends ProtoMessageBuilder {
   public EmptyKeyTemplate(byte[] marker) {
      super(TemplateProto.getDefaultInstance());
   }

   private EmptyKeyTemplate() {
      super(null);
      throw null;
   }
}
