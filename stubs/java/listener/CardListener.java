// Stand-in for a card-stack module's listener (not served): the edit button of a card.
package listener;

public interface CardListener {
    void onEditClick(int position);
}
