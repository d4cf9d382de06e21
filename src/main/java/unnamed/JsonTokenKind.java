/*
 * Kinds of token a JSON reader reports: array and object bounds, names, scalar values and the
 * document end.
 */
package unnamed;

public enum JsonTokenKind {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT
}
