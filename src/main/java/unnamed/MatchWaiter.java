package unnamed;

public final class MatchWaiter
implements Action,
Runnable {
    private UnitInfo target;

    public MatchWaiter(UnitInfo target) {
        this.target = target;
    }

    /**
     * Runs on its own thread because run() blocks while polling.
     */
    @Override
    public final void execute() {
        new Thread(this).start();
    }

    @Override
    public final void run() {
        ServerLink.getInstance().send(this.target.id, (byte)GameData.units.size(), 1);
        int count;
        int tries = 0;
        // poll until the target's unit count becomes positive, for up to 10 s: a refused purchase
        // brings none
        do {
            short targetId = this.target.id;
            int index = 0;
            do {
                // A target absent from the list counts as zero, so polling goes on. It polls every
                // 200 ms.
                if (index >= GameData.unitInfos().size()) {
                    count = 0;
                    break;
                }
                UnitInfo unitInfo;
                if ((unitInfo = (UnitInfo)GameData.unitInfos().elementAt(index)).id == targetId) {
                    count = unitInfo.count;
                    break;
                }
                ++index;
            } while (true);
            if (count > 0) {
                break;
            }
            if (++tries == 50) {
                return;
            }
            Delay.pause(200);
        } while (true);
        // Fetches the entry again so the trainer gets the instance currently held in the list.
        for (int i = 0; i < GameData.unitInfos().size(); ++i) {
            if (((UnitInfo)GameData.unitInfos().elementAt(i)).id != this.target.id) continue;
            new UnitTrainer((UnitInfo)GameData.unitInfos().elementAt(i)).execute();
            return;
        }
    }
}
