/*
 * Action that sends one stored message over a transport's session when it is performed.
 */
package unnamed;

public class MessageSender implements SessionAction {

   public final Transport transport;

   public final Object message;

   public MessageSender(Transport transport, Object message) {
      this.transport = transport;
      this.message = message;
   }

   /**
    * Encodes the message with the format held in the transport's codec options, writes it, and
    * then flushes so the frame leaves the writer's buffer at once. The message must be an
    * OutgoingMessage and the codec a Codecs.Options, or the casts throw ClassCastException.
    */
   @Override
   public final void perform(Transport.Session session) {
      FrameWriter writer = session.writer;
      Codecs.Options options = (Codecs.Options)transport.state.codec;
      OutgoingMessage outgoing = (OutgoingMessage)message;
      EncodedPayload payload = new EncodedPayload(outgoing, options.format);
      writer.write(payload);
      session.writer.flush();
   }
}
