/*
 * Keyed parser that hands primitive creation entirely to a supplied ParsingFunction; the
 * superclass receives the key identifier and class, with null as its third argument.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class DelegatingParser extends KeyedParser {
    public final ParsingFunction parsingFunction;

    public DelegatingParser(KeyIdentifier keyIdentifier, Class cls, ParsingFunction parsingFunction) {
        super(keyIdentifier, cls, null);
        this.parsingFunction = parsingFunction;
    }

    @Override
    public final ParsedObject createPrimitive(KeyInput keyInput) throws GeneralSecurityException {
        return this.parsingFunction.createPrimitive(keyInput);
    }
}
