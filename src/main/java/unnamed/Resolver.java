/*
 * Declares what an implementation must supply: setup with a context and consent config, building
 * HashMaps from sources or iterables, processing lists and document stores, string lookups and
 * context conversion. Raw collection types leave element types to each implementation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public interface Resolver {
    void initialize(EvaluationContext context, ConsentConfig consentConfig);

    HashMap buildIndex(DataSource dataSource, Nodes.EmptyNodes emptyNodes, Set set, IndexOptions options);

    HashMap toHashMap(Iterable iterable);

    void processAll(ArrayList arrayList);

    void handle(DocumentStore documentStore);

    Map lookup(String str, Nodes.EmptyNodes emptyNodes, int i);

    EvaluationContext convert(ContextSource contextSource);
}
