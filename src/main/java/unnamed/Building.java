package unnamed;

/** A building of the map (type 5); using it opens the map of buildingId. */
public class Building extends Entity {
	/**
	 * This is the id of the map opened on use, not the entity's own id.
	 */
	public int buildingId;
}
