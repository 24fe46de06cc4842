package app.card;

/** Stand-in for a card view's delegate type, as AppUtils2's card-elevation code takes it. */
public interface CardDelegate {
}
