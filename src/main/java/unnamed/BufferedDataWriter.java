/*
 * Holds a growable in-memory byte buffer, starting at 512 bytes, with a DataOutputStream that
 * writes primitive values into it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class BufferedDataWriter {
	public final ByteArrayOutputStream buffer = new ByteArrayOutputStream(512);
	public final DataOutputStream data = new DataOutputStream(this.buffer);
}
