/*
 * Converts a ZonedDateTime to and from a JSON object with dateTime, offset and zone fields. The
 * adapter passed to the constructor for each field handles that field's encoding. Reading accepts
 * the fields in any order and skips unknown names. Writing emits them in a fixed order and writes
 * JSON null for a null value.
 */
package unnamed;

import j$.time.LocalDateTime;
import j$.time.ZoneId;
import j$.time.ZoneOffset;
import j$.time.ZonedDateTime;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public class ZonedDateTimeAdapter extends ValueAdapter {
    public final ValueAdapter dateTimeAdapter;
    public final ValueAdapter offsetAdapter;
    public final ValueAdapter zoneAdapter;

    public ZonedDateTimeAdapter(ValueAdapter dateTimeAdapter, ValueAdapter offsetAdapter, ValueAdapter zoneAdapter) {
        this.dateTimeAdapter = dateTimeAdapter;
        this.offsetAdapter = offsetAdapter;
        this.zoneAdapter = zoneAdapter;
    }

    @Override
    public final Object read(JsonTokenReader jsonReader) throws MalformedURLException, UnknownHostException, JsonFormatException {
        jsonReader.beginObject();
        LocalDateTime localDateTime = null;
        ZoneOffset zoneOffset = null;
        ZoneId zoneId = null;
        // Reads name/value pairs until the closing brace. A repeated name overwrites the earlier
        // value.
        while (jsonReader.peek() != TokenType.END_OBJECT) {
            switch (jsonReader.nextName()) {
                case "dateTime":
                    localDateTime = (LocalDateTime) dateTimeAdapter.read(jsonReader);
                    break;
                case "offset":
                    zoneOffset = (ZoneOffset) offsetAdapter.read(jsonReader);
                    break;
                case "zone":
                    zoneId = (ZoneId) zoneAdapter.read(jsonReader);
                    break;
                // Unknown fields are skipped, so extra data does not stop parsing.
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // All three fields are required. The field name and the reader are passed along so a
        // missing one can be reported by name.
        AdapterUtils.requireNonNull(localDateTime, "dateTime", jsonReader);
        AdapterUtils.requireNonNull(zoneOffset, "offset", jsonReader);
        AdapterUtils.requireNonNull(zoneId, "zone", jsonReader);
        // ofInstant treats the local date-time at the given offset as an instant, then shows it in
        // the zone. For example, 10:00 at +01:00 with zone UTC becomes 09:00Z.
        return ZonedDateTime.ofInstant(localDateTime, zoneOffset, zoneId);
    }

    @Override
    public final void write(JsonTokenWriter jsonWriter, Object obj) throws IOException {
        ZonedDateTime zonedDateTime = (ZonedDateTime) obj;
        if (zonedDateTime == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("dateTime");
        // Writing both the local time and the offset preserves the exact instant even where the
        // zone's rules are ambiguous.
        dateTimeAdapter.write(jsonWriter, zonedDateTime.toLocalDateTime());
        jsonWriter.name("offset");
        offsetAdapter.write(jsonWriter, zonedDateTime.getOffset());
        jsonWriter.name("zone");
        zoneAdapter.write(jsonWriter, zonedDateTime.getZone());
        jsonWriter.endObject();
    }
}
