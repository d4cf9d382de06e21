package unnamed;

/** What a card belongs to (CardViewHolder.host); nothing is asked of it. */
public interface CardHost {
}
