/*
 * Holds five constant lookup tables of CodeEntry pairs, each pair joining a bit count to a signed
 * 16-bit code. The arrays are built once when the class is initialised, and nothing here reads
 * them, so any indexing rule lives in the code that uses them. Within a table the entries come in
 * back-to-back runs of 16, then 8, and in three tables also 4 entries. Each run opens with a
 * code-0 entry whose bit count is log2 of the run length: 16 gives 4, 8 gives 3 and 4 gives 2.
 * Negative codes follow code = -(2^(bits-1) - 1), so an entry with 10 bits carries -(512 - 1) =
 * -511.
 */
package unnamed;

/**
 * Only static data lives here. The array fields are final references, but their slots can still be
 * assigned, and any such write is seen by every reader of the table.
 */
public class CodeTables {

   /**
    * Opens with 16-entry runs holding codes 0 and 3 plus every negative code from -3 down to
    * -32767. Later 16-entry runs insert the positive codes 5 and 9 and drop the -8191 and -16383
    * entries, so they stay at 16. Its 8-entry runs hold 0, 3, 5, -3, 9, -7, -15 and then jump
    * straight to (16, -32767). Its closing 4-entry runs hold only 0, 3, 5 and -32767, the first
    * with 2 bits.
    */
   public static final CodeEntry[] primaryTable =
           {
                   new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(3, -3), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255),
                   new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(14, -8191), new CodeEntry(15, -16383), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(3, -3), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023),
                   new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(14, -8191), new CodeEntry(15, -16383), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(3, -3), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(14, -8191), new CodeEntry(15, -16383), new CodeEntry(16, -32767), new CodeEntry(4, 0),
                   new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255),
                   new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),  new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095),
                   new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),  new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767),
                   new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767),
                   new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767),
                   new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767),
                   new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767),
                   new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(16, -32767), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(16, -32767), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(16, -32767),   new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(16, -32767)
           };
    /**
     * Uses the same run shapes as primaryTable in the same order: 16, then 8, then 4 entries. It
     * ends with more 4-entry runs than primaryTable, so lengths and positions in the two arrays
     * should not be assumed to match.
     */
    public static final CodeEntry[] secondaryTable =
           {
                   new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(3, -3), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255),
                   new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(14, -8191), new CodeEntry(15, -16383), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(3, -3), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(14, -8191), new CodeEntry(15, -16383), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(3, -3), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095),
                   new CodeEntry(14, -8191), new CodeEntry(15, -16383), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7),
                   new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255),
                   new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767), new CodeEntry(4, 0),
                   new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),  new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095),
                   new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),  new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255),
                   new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15),
                   new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767),
                   new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767),
                   new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767),
                   new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(16, -32767),
                   new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(16, -32767), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(16, -32767), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(16, -32767), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(16, -32767), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(16, -32767), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(16, -32767), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(16, -32767)
           };
    /**
     * Contains no (3, -3) and no (16, -32767), and has no 4-entry runs. Its 16-entry runs carry
     * codes 0, 3, 5, 9 and every negative from -7 to -16383. Its 8-entry runs carry the same first
     * eight codes, stopping at -63 with 3 bits on the leading zero.
     */
    public static final CodeEntry[] tertiaryTable =
           {
                   new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31),
                   new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047),
                   new CodeEntry(13, -4095), new CodeEntry(14, -8191), new CodeEntry(15, -16383), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5),
                   new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127),
                   new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(14, -8191),
                   new CodeEntry(15, -16383), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15),
                   new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9),
                   new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(3, 0), new CodeEntry(5, 3),
                   new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),
                   new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15),
                   new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9),
                   new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(3, 0), new CodeEntry(5, 3),
                   new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63)
           };
    /**
     * Repeats tertiaryTable entry for entry and then appends further 8-entry runs of the same
     * shape. So an index that is valid in tertiaryTable reads an equal pair here, but not the
     * reverse.
     */
    public static final CodeEntry[] quaternaryTable = {
            new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31),
            new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047),
            new CodeEntry(13, -4095), new CodeEntry(14, -8191), new CodeEntry(15, -16383), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5),
            new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127),
            new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(14, -8191),
            new CodeEntry(15, -16383), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15),
            new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9),
            new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(3, 0), new CodeEntry(5, 3),
            new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),
            new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15),
            new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9),
            new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(3, 0), new CodeEntry(5, 3),
            new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),
            new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),
            new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),
            new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),
            new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63)
    };
    /**
     * Mixes the shapes of the others. Its 16-entry runs hold 0, 3, 5, -3, 9 and negatives down to
     * -8191, and its 8-entry runs match tertiaryTable's. Its closing 4-entry runs hold 0, 3, 5 and
     * 9, so unlike primaryTable and secondaryTable it has no -32767 entry at all.
     */
    public static final CodeEntry[] quinaryTable = {
            new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15),
            new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023),
            new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(14, -8191), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5),
            new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),
            new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095),
            new CodeEntry(14, -8191), new CodeEntry(4, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9),
            new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255),
            new CodeEntry(10, -511), new CodeEntry(11, -1023), new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(14, -8191), new CodeEntry(4, 0),
            new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(3, -3), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15),
            new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(8, -127), new CodeEntry(9, -255), new CodeEntry(10, -511), new CodeEntry(11, -1023),
            new CodeEntry(12, -2047), new CodeEntry(13, -4095), new CodeEntry(14, -8191), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5),
            new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(3, 0),
            new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31),
            new CodeEntry(7, -63), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7),
            new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63), new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5),
            new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),
            new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),
            new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),
            new CodeEntry(3, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(4, -7), new CodeEntry(5, -15), new CodeEntry(6, -31), new CodeEntry(7, -63),
            new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9),
            new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9),
            new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9),
            new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9),
            new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9),
            new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9),
            new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9),
            new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9),
            new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9),
            new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9), new CodeEntry(2, 0), new CodeEntry(5, 3), new CodeEntry(7, 5), new CodeEntry(10, 9)
    };

    /**
     * Immutable pair: both fields are final and set only in the constructor, so one instance can
     * be read from any table without copying.
     */
    public static final class CodeEntry {
        /**
         * Bit count; the tables above use values from 2 to 16.
         */
        public final short bits;
        /**
         * Signed code; the tables above use values from -32767 up to 9, and the only positive ones
         * are 3, 5 and 9.
         */
        public final short code;

        /**
         * Takes int arguments so the table literals need no casts; each value is narrowed to short
         * below.
         */
        public CodeEntry(int bits, int code) {
            // Narrowing keeps only the low 16 bits. Every literal above lies within -32768..32767
            // and is stored unchanged, while an argument such as 40000 would silently wrap to
            // 40000 - 65536 = -25536.
            this.bits = (short) bits;
            this.code = (short) code;
        }
    }
}
