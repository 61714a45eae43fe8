package unnamed;

/** A group of the player: its kind (typeId), members (ids with the count each needs) and points. */
public class SquadInfo {
	public String name;
	public int typeId;
	public int points;
	public int[] memberIds;
	public int[] memberCounts;

	public SquadInfo(String name, int typeId, int[] memberIds, int[] memberCounts) {
		this.name = name;
		this.typeId = typeId;
		this.memberIds = memberIds;
		this.memberCounts = memberCounts;
		// points is the sum of the member counts, e.g. counts {2, 3} give 5. memberCounts must not
		// be null.
		for (int i = 0; i < memberCounts.length; i++) {
			points += memberCounts[i];
		}
	}
}
