/*
 * Base for handlers that create sessions and report their name.
 */
package unnamed;

public abstract class AbstractRequestHandler {
   public abstract CallResult createSession(SessionArg session, OptionsArg options);

   public abstract String getName();
}
