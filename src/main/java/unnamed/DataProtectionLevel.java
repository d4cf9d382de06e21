/*
 * Three protection levels, from none through integrity to privacy with integrity.
 */
package unnamed;

public enum DataProtectionLevel {
  NONE,
  INTEGRITY,
  PRIVACY_AND_INTEGRITY;
}
