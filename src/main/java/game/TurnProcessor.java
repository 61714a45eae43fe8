/*
 * Runs one end-of-turn pass on a background thread. It first tops up resources. It then sends
 * supply commands for players with low food or water, and, with autoBuy set, morale items. Next it
 * sends upgrade, heal and repair commands for each sprite, and with autoBuy it also sends health
 * training. Each pass sends a command only when ToggleAction.heldCount reports a positive count
 * for that resource, and it marks the turn failed otherwise. The run ends with a failure dialog, a
 * done message or a plain end message.
 */
package game;

import game.main.GameEngine;
import java.util.Vector;

/**
 * End-of-turn routine. It buys supplies, upgrades, heals and repairs with network commands, then
 * reports the outcome. A step only sends when its heldCount is positive.
 */
public final class TurnProcessor implements Action, Runnable {
    /**
     * Enables the morale and training passes, and is passed on to ResourceTopUp.
     */
    private boolean autoBuy;

    static {
        // Registers class number 96 and then runs initStatics, which is empty.
        Static.regClass(96);
        initStatics();
    }

    public TurnProcessor(boolean autoBuy) {
        this.autoBuy = autoBuy;
    }

    public final void execute() {
        // Starts run on a new thread, so the network sends and sleeps inside it do not block the
        // caller.
        new Thread(this).start();
    }

    public final void run() {
        // failed and spent work as flags; at the end a failure takes priority over spending, and
        // spending takes priority over the plain end message.
        int failed = 0;
        // When offline, the six offline lines are shown as one message and nothing is sent.
        if (Config.offline) {
            GameEngine.showMessage(new StringBuffer().append(Texts.offlineLine1).append(Texts.offlineLine2).append(Texts.offlineLine3).append(Texts.offlineLine4).append(Texts.offlineLine5).append(Texts.offlineLine6).toString());
            return;
        }
        GameEngine.showMessage(Texts.startingMessage);
        new ResourceTopUp(this.autoBuy).execute();
        int spent = 0;
        int myPlayerId = GameState.currentPlayer;
        Vector players = GameState.players;
        Vector sprites = GameState.sprites;
        // Players are addressed by their index in the list, while the sprite passes below address
        // their target by sprite.id.
        for (int i = 0; i < players.size(); i++) {
            UnitState player = (UnitState) players.elementAt(i);
            player.flagged = false;
            Network.getInstance().sendCommand(myPlayerId, i, 100);
        }
        for (int i = 0; i < players.size(); i++) {
            UnitState player = (UnitState) players.elementAt(i);
            if (player.lowFood) {
                // Food and water are checked separately, so a player can get one supply while the
                // other is reported as failed; the loop goes on after a failure.
                if (ToggleAction.heldCount(Config.resourceIds[12]) <= 0) {
                    failed = 1;
                } else {
                    Network.getInstance().sendCommand(myPlayerId, i, Config.resourceIds[12]);
                    spent = 1;
                    Delay.sleep(10);
                }
            }
            if (player.lowWater) {
                if (ToggleAction.heldCount(Config.resourceIds[13]) <= 0) {
                    failed = 1;
                } else {
                    Network.getInstance().sendCommand(myPlayerId, i, Config.resourceIds[13]);
                    spent = 1;
                    Delay.sleep(10);
                }
            }
        }
        // Pauses 100 ms between the supply sends and the later passes.
        Delay.sleep(100);
        if (this.autoBuy) {
            for (int i = 0; i < players.size(); i++) {
                UnitState player = (UnitState) players.elementAt(i);
                if (player.flagged || player.morale < 95) {
                    // Failure is counted only when neither morale resource is held; resource index
                    // 1 is used in preference to index 0.
                    if (ToggleAction.heldCount(Config.resourceIds[0]) <= 0 && ToggleAction.heldCount(Config.resourceIds[1]) <= 0) {
                        failed = 1;
                    } else {
                        if (ToggleAction.heldCount(Config.resourceIds[1]) > 0) {
                            Network.getInstance().sendCommand(myPlayerId, i, Config.resourceIds[1]);
                        } else {
                            Network.getInstance().sendCommand(myPlayerId, i, Config.resourceIds[0]);
                        }
                        spent = 1;
                        Delay.sleep(10);
                    }
                }
            }
        }
        for (int i = 0; i < sprites.size(); i++) {
            Sprite sprite = (Sprite) sprites.elementAt(i);
            if (!sprite.active) {
                // Every status label is placed 45 pixels above the sprite's position.
                sprite.label = new Label(25, Texts.unavailableLabel, (byte) 0);
                sprite.label.setPosition(sprite.posX, sprite.posY - 45);
            } else {
                int upgradeTarget;
                // Maps sprite type to upgrade resource: types 50 and 56 use index 6, types 51, 52
                // and 55 use index 7, type 53 uses index 8, and type 54 uses index 5; any other
                // type gets the no-target label.
                switch (sprite.typeId) {
                    case 50:
                        upgradeTarget = Config.resourceIds[6];
                        break;
                    case 51:
                    case 52:
                    case 55:
                        upgradeTarget = Config.resourceIds[7];
                        break;
                    case 53:
                        upgradeTarget = Config.resourceIds[8];
                        break;
                    case 54:
                        upgradeTarget = Config.resourceIds[5];
                        break;
                    case 56:
                        upgradeTarget = Config.resourceIds[6];
                        break;
                    default:
                        upgradeTarget = -1;
                        break;
                }
                if (upgradeTarget == -1) {
                    sprite.label = new Label(25, Texts.noTargetLabel, (byte) 0);
                    sprite.label.setPosition(sprite.posX, sprite.posY - 45);
                } else if (ToggleAction.heldCount(upgradeTarget) > 0) {
                    Network.getInstance().sendCommand(myPlayerId, sprite.id, upgradeTarget);
                    sprite.label = new Label(25, Texts.upgradedLabel, (byte) 0);
                    sprite.label.setPosition(sprite.posX, sprite.posY - 45);
                    spent = 1;
                } else {
                    sprite.label = new Label(25, Texts.noFundsLabel, (byte) 0);
                    sprite.label.setPosition(sprite.posX, sprite.posY - 45);
                    failed = 1;
                }
            }
        }
        for (int i = 0; i < sprites.size(); i++) {
            Sprite sprite = (Sprite) sprites.elementAt(i);
            // The label is replaced only when heal or repair applied, so a sprite with neither
            // action keeps the label set by the upgrade pass.
            String label = "";
            if (sprite.actions[0]) {
                if (ToggleAction.heldCount(Config.resourceIds[10]) > 0) {
                    Network.getInstance().sendCommand(myPlayerId, sprite.id, Config.resourceIds[10]);
                    Delay.sleep(10);
                    label = Texts.healedLabel;
                    spent = 1;
                } else {
                    label = Texts.healFailLabel;
                    failed = 1;
                }
            }
            if (sprite.actions[1]) {
                if (ToggleAction.heldCount(Config.resourceIds[9]) > 0) {
                    Network.getInstance().sendCommand(myPlayerId, sprite.id, Config.resourceIds[9]);
                    Delay.sleep(10);
                    // Results are joined with ", ", so a sprite that both heals and repairs shows
                    // the healed text followed by the repaired text.
                    if (!label.equals("")) {
                        label = new StringBuffer().append(label).append(", ").toString();
                    }
                    label = new StringBuffer().append(label).append(Texts.repairedLabel).toString();
                    spent = 1;
                } else {
                    if (!label.equals("")) {
                        label = new StringBuffer().append(label).append(", ").toString();
                    }
                    label = new StringBuffer().append(label).append(Texts.repairFailLabel).toString();
                    failed = 1;
                }
            }
            if (!label.equals("")) {
                sprite.label = new Label(25, label, (byte) 0);
                sprite.label.setPosition(sprite.posX, sprite.posY - 45);
            }
        }
        if (this.autoBuy) {
            for (int i = 0; i < sprites.size(); i++) {
                Sprite sprite = (Sprite) sprites.elementAt(i);
                // Heroes and sprites at full health are skipped; heldCount is checked once, before
                // the whole batch of sends for a sprite.
                if (sprite.health != 100 && !(sprite instanceof Hero)) {
                    if (ToggleAction.heldCount(Config.resourceIds[11]) <= 0) {
                        failed = 1;
                    } else {
                        // Sends one command per 20 missing health, rounded up. At health 45,
                        // (100-45)/20 = 2, and 45 % 20 = 5 adds one, giving 3 sends. At health 60,
                        // 40/20 = 2 with no remainder, giving 2 sends.
                        int ticks = (100 - sprite.health) / 20;
                        if (sprite.health % 20 != 0) {
                            ticks++;
                        }
                        for (int t = 0; t < ticks; t++) {
                            Network.getInstance().sendCommand(myPlayerId, sprite.id, Config.resourceIds[11]);
                        }
                        spent = 1;
                        sprite.label = new Label(25, Texts.trainedLabel, (byte) 0);
                        sprite.label.setPosition(sprite.posX, sprite.posY - 45);
                    }
                }
            }
        }
        if (failed != 0) {
            MenuLists.showDialog(new StringBuffer().append(Texts.popupLines[0]).append("\n").append(Texts.popupLines[3]).toString(), new DialogOptions(10));
        } else if (spent != 0) {
            GameEngine.showMessage(Texts.turnDoneMessage);
        } else {
            GameEngine.showMessage(Texts.turnEndMessage);
        }
    }

    public static void initStatics() {
    }

    public static void clearStatics() {
    }
}
