package vendor.player.ui.view.control.listener;

/**
 * A small stand-in for the player vendor's listener of the player view's "more" button.
 */
public interface MoreListener {
    void onShowMoreClick();
}
