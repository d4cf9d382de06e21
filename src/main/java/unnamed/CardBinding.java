package unnamed;

/** A card's views and values, held together (CardViewHolder); nothing reads them through it. */
public interface CardBinding {
}
