/*
 * Pairs a ConsentConfig, which is null-checked through getClass(), with a list of items that is
 * stored as given.
 */
package unnamed;

import java.util.List;

public final class ItemListHolder {
    public final List items;
    public final ConsentConfig config;

    public ItemListHolder(ConsentConfig consentConfig, List<ListItem> itemList) {
        consentConfig.getClass();
        this.config = consentConfig;
        this.items = itemList;
    }
}
