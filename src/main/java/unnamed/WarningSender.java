package unnamed;

/**
 * Tops up several resources by sending a request for the difference to a cap whenever the held
 * amount is below a needed count. Codes 13 and 12, and code 0 in premium mode, are compared with
 * the number of units and filled to 99. Codes 5, 6 and 7 are compared with the number of
 * placeables and filled to 99. Codes 9 and 10, and code 11 in premium mode, are filled to three
 * per placeable, at most 99.
 */
public final class WarningSender
implements Action {
    private boolean premium;
    private int cap = 99;

    public WarningSender(boolean premium) {
        this.premium = premium;
    }

    @Override
    public final void execute() {
        int unitCount = GameData.units.size();
        int placeableCount = GameData.placeables.size();
        if (ResourceStore.amount(GameConstants.codes[13]) < unitCount) {
            // Example: with 10 units and an amount of 4, the request asks for 99 - 4 = 95.
            ServerLink.getInstance().send((short)GameConstants.codes[13], (byte)(this.cap - ResourceStore.amount(GameConstants.codes[13])), 1);
        }
        if (ResourceStore.amount(GameConstants.codes[12]) < unitCount) {
            ServerLink.getInstance().send((short)GameConstants.codes[12], (byte)(this.cap - ResourceStore.amount(GameConstants.codes[12])), 1);
        }
        if (this.premium && ResourceStore.amount(GameConstants.codes[0]) < unitCount) {
            ServerLink.getInstance().send((short)GameConstants.codes[0], (byte)(this.cap - ResourceStore.amount(GameConstants.codes[0])), 1);
        }
        // With no placeables, none of the placeable-based resources are checked.
        if (placeableCount <= 0) {
            return;
        }
        if (ResourceStore.amount(GameConstants.codes[5]) < placeableCount) {
            ServerLink.getInstance().send((short)GameConstants.codes[5], (byte)(this.cap - ResourceStore.amount(GameConstants.codes[5])), 1);
        }
        if (ResourceStore.amount(GameConstants.codes[6]) < placeableCount) {
            ServerLink.getInstance().send((short)GameConstants.codes[6], (byte)(this.cap - ResourceStore.amount(GameConstants.codes[6])), 1);
        }
        if (ResourceStore.amount(GameConstants.codes[7]) < placeableCount) {
            ServerLink.getInstance().send((short)GameConstants.codes[7], (byte)(this.cap - ResourceStore.amount(GameConstants.codes[7])), 1);
        }
        if (ResourceStore.amount(GameConstants.codes[9]) < placeableCount) {
            // Example: 20 placeables give a target of 60, so an amount of 15 sends 45. With 40
            // placeables, 120 is at least 99, so the target falls back to the cap.
            int target = placeableCount * 3 >= 99 ? this.cap : placeableCount * 3;
            ServerLink.getInstance().send((short)GameConstants.codes[9], (byte)(target - ResourceStore.amount(GameConstants.codes[9])), 1);
        }
        if (ResourceStore.amount(GameConstants.codes[10]) < placeableCount) {
            int target = placeableCount * 3 >= 99 ? this.cap : placeableCount * 3;
            ServerLink.getInstance().send((short)GameConstants.codes[10], (byte)(target - ResourceStore.amount(GameConstants.codes[10])), 1);
        }
        // Like code 0, code 11 is topped up only in premium mode.
        if (this.premium && ResourceStore.amount(GameConstants.codes[11]) < placeableCount) {
            int target = placeableCount * 3 >= 99 ? this.cap : placeableCount * 3;
            ServerLink.getInstance().send((short)GameConstants.codes[11], (byte)(target - ResourceStore.amount(GameConstants.codes[11])), 1);
        }
    }
}
