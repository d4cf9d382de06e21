/*
 * Five vbr_ mode constants. vbr_off is declared first, which gives it ordinal zero.
 */
package unnamed;

public enum VbrMode {
    vbr_off,
    vbr_mt,
    vbr_rh,
    vbr_abr,
    vbr_mtrh
}
