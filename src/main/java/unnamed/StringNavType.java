/*
 * Navigation argument type for strings. It reads and writes strings in a Bundle, parses and
 * serializes them as text, and maps null to and from the literal "null".
 */
package unnamed;

import android.os.Bundle;

public final class StringNavType extends NavType {
   public StringNavType() {
      super(true);
   }

   @Override
   public java.lang.Object get(Bundle bundle, String s) {
      bundle.getClass();
      java.lang.Object var3;
      // A missing key, or one the bundle reports as holding null, yields null. If the key is
      // present but getString still returns null, reportNullValue is called and a
      // NullPointerException follows.
      if (bundle.containsKey(s) && !BundleUtils.isNullValue(bundle, s)) {
         String string = bundle.getString(s);
         if (string == null) {
            ConfigValidator.reportNullValue(s);
            throw null;
         }

         var3 = string;
      } else {
         var3 = null;
      }

      return (String)var3;
   }

   @Override
   public String getName() {
      return "string";
   }

   @Override
   public java.lang.Object parseValue(String value) {
      value.getClass();
      // The text "null" parses to null, matching serializeValue's output for null, so a null
      // argument round-trips.
      if (value.equals("null")) {
         value = null;
      }

      return (String)value;
   }

   @Override
   public void put(Bundle bundle, String s, java.lang.Object value) {
      String var4 = (String)value;
      s.getClass();
      if (var4 != null) {
         bundle.putString(s, var4);
      } else {
         bundle.putString(s, null);
      }
   }

   @Override
   public String serializeValue(java.lang.Object value) {
      String var2 = (String)value;
      if (var2 != null) {
         // Non-null strings are encoded with NavEncoder; only null becomes the literal "null".
         value = NavEncoder.encode(NavEncoder.encoder, var2);
      } else {
         value = "null";
      }

      return (String)value;
   }
}
