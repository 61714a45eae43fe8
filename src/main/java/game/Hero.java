package game;

/**
 * The own avatar placed on the farm: a sprite the farm care never trains.
 */
public final class Hero extends Sprite {
}
