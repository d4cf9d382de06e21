/*
 * IOException whose message is always the fixed invalid-wire-type text, whatever string the
 * constructor receives.
 */
package unnamed;

import java.io.IOException;

public class InvalidWireTypeException extends IOException {

	public InvalidWireTypeException(String message) {
		super("Protocol message tag had invalid wire type.");
	}
}
