package unnamed;

/** A farm building (FARM type 57 and up): cared for like the plants but never repaired. */
public class Barracks extends Sprite {
}
