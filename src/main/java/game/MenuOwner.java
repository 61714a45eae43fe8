package game;

/**
 * A screen entry that owns a list of destinations (the map travel list); running it opens the list.
 */
public interface MenuOwner extends Action {
}
