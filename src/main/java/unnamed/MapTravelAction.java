/*
 * Area-travel action keyed by an index. With -1 it builds a chooser of nineteen destinations, each
 * a new MapTravelAction with its own index, and shows it through MenuPanel. Choosing an index from
 * 0 to 18 writes the game's targetX/targetY and then sends a map change. Indices 0 to 17 send map
 * index+1, index 18 sends map 0, and any other index does nothing.
 */
package unnamed;

import java.util.Vector;

import main.GameMidlet;

public final class MapTravelAction implements Action {

    /**
     * -1 opens the chooser, 0 to 18 select a destination, and other values make execute a no-op.
     */
    private int mapIndex;
    /**
     * This is static, so every constructor call overwrites it and all instances share the screen
     * passed most recently. clearStatics() sets it to null.
     */
    private static MapScreen mapScreen;

    static {
        Static.regClass(89);
        initStatics();
    }

    /**
     * Every call overwrites the shared screen, including the nineteen calls made while building
     * the chooser.
     */
    MapTravelAction(MapScreen screen, int mapIndex) {
        MapTravelAction.mapScreen = screen;
        this.mapIndex = mapIndex;
    }

    public void execute() {
        switch (mapIndex) {
            case -1: {
                Vector menuItems = new Vector();
                // The first entry uses index 18, which sends map 0. The list therefore runs in map
                // order 0 to 18, one entry per map.
                menuItems.addElement(new MenuItem("Khu Mặt Trời", new MapTravelAction(mapScreen, 18)));
                menuItems.addElement(new MenuItem("Khu Quay Số", new MapTravelAction(mapScreen, 0)));
                menuItems.addElement(new MenuItem("Trên Khu Quay Số", new MapTravelAction(mapScreen, 1)));
                menuItems.addElement(new MenuItem("Khu Ăn Xin 1", new MapTravelAction(mapScreen, 2)));
                menuItems.addElement(new MenuItem("Khu Cưới", new MapTravelAction(mapScreen, 3)));
                menuItems.addElement(new MenuItem("Khu Ăn Xin 2", new MapTravelAction(mapScreen, 4)));
                menuItems.addElement(new MenuItem("Khu English", new MapTravelAction(mapScreen, 5)));
                menuItems.addElement(new MenuItem("Khu Pet", new MapTravelAction(mapScreen, 6)));
                menuItems.addElement(new MenuItem("Khu Hồ Nước", new MapTravelAction(mapScreen, 7)));
                menuItems.addElement(new MenuItem("Khu Giải Trí", new MapTravelAction(mapScreen, 8)));
                menuItems.addElement(new MenuItem("Game", new MapTravelAction(mapScreen, 9)));
                menuItems.addElement(new MenuItem("Khu Bến Xe", new MapTravelAction(mapScreen, 10)));
                menuItems.addElement(new MenuItem("Khu Cao Cấp", new MapTravelAction(mapScreen, 11)));
                menuItems.addElement(new MenuItem("Khu Sinh Thái", new MapTravelAction(mapScreen, 12)));
                menuItems.addElement(new MenuItem("Khu Cá Rô", new MapTravelAction(mapScreen, 13)));
                menuItems.addElement(new MenuItem("Khu Cá Lóc", new MapTravelAction(mapScreen, 14)));
                menuItems.addElement(new MenuItem("Khu Cá Mập", new MapTravelAction(mapScreen, 15)));
                menuItems.addElement(new MenuItem("Khu Ngoại Ô", new MapTravelAction(mapScreen, 16)));
                menuItems.addElement(new MenuItem("Nhà Tù", new MapTravelAction(mapScreen, 17)));
                MenuPanel.getInstance().show(menuItems, 2);
            }
            // Placed after the block so case -1 cannot fall through into case 0.
            return;
            case 0:
                // Each case pairs a fixed target position with one map. Case 0 sets (168, 24) and
                // then requests map 1. The coordinates are written before the request is sent.
                GameMidlet.game.targetX = 168;
                GameMidlet.game.targetY = 24;
                MapSender.getInstance().sendMapChange(1, -1);
                return;
            case 1:
                GameMidlet.game.targetX = 168;
                GameMidlet.game.targetY = 144;
                MapSender.getInstance().sendMapChange(2, -1);
                return;
            case 2:
                GameMidlet.game.targetX = 192;
                GameMidlet.game.targetY = 144;
                MapSender.getInstance().sendMapChange(3, -1);
                return;
            case 3:
                GameMidlet.game.targetX = 336;
                GameMidlet.game.targetY = 120;
                // Worked pairing: case 3 gives target (336, 120) and map 4.
                MapSender.getInstance().sendMapChange(4, -1);
                return;
            case 4:
                GameMidlet.game.targetX = 336;
                GameMidlet.game.targetY = 144;
                MapSender.getInstance().sendMapChange(5, -1);
                return;
            case 5:
                GameMidlet.game.targetX = 180;
                GameMidlet.game.targetY = 48;
                MapSender.getInstance().sendMapChange(6, -1);
                return;
            case 6:
                GameMidlet.game.targetX = 336;
                GameMidlet.game.targetY = 48;
                MapSender.getInstance().sendMapChange(7, -1);
                return;
            case 7:
                GameMidlet.game.targetX = 240;
                GameMidlet.game.targetY = 48;
                MapSender.getInstance().sendMapChange(8, -1);
                return;
            case 8:
                GameMidlet.game.targetX = 72;
                GameMidlet.game.targetY = 72;
                MapSender.getInstance().sendMapChange(9, -1);
                return;
            case 9:
                GameMidlet.game.targetX = 312;
                GameMidlet.game.targetY = 216;
                MapSender.getInstance().sendMapChange(10, -1);
                return;
            case 10:
                GameMidlet.game.targetX = 324;
                GameMidlet.game.targetY = 143;
                // Case 10 gives target (324, 143) and map 11. Changing a coordinate here affects
                // only this destination.
                MapSender.getInstance().sendMapChange(11, -1);
                return;
            case 11:
                GameMidlet.game.targetX = 376;
                GameMidlet.game.targetY = 116;
                MapSender.getInstance().sendMapChange(12, -1);
                return;
            case 12:
                GameMidlet.game.targetX = 300;
                GameMidlet.game.targetY = 65;
                MapSender.getInstance().sendMapChange(13, -1);
                return;
            case 13:
                GameMidlet.game.targetX = 442;
                GameMidlet.game.targetY = 61;
                MapSender.getInstance().sendMapChange(14, -1);
                return;
            case 14:
                GameMidlet.game.targetX = 41;
                GameMidlet.game.targetY = 113;
                MapSender.getInstance().sendMapChange(15, -1);
                return;
            case 15:
                GameMidlet.game.targetX = 324;
                GameMidlet.game.targetY = 117;
                MapSender.getInstance().sendMapChange(16, -1);
                return;
            case 16:
                GameMidlet.game.targetX = 365;
                GameMidlet.game.targetY = 96;
                MapSender.getInstance().sendMapChange(17, -1);
                return;
            case 17:
                GameMidlet.game.targetX = 111;
                GameMidlet.game.targetY = 204;
                // Case 17 gives target (111, 204) and sends 18, the highest map number here.
                MapSender.getInstance().sendMapChange(18, -1);
                return;
            case 18:
                GameMidlet.game.targetX = 312;
                GameMidlet.game.targetY = 120;
                // This is the only case that sends map 0, and it is reached from the chooser's
                // first entry.
                MapSender.getInstance().sendMapChange(0, -1);
                return;
        }
    }

    /**
     * Empty: mapScreen stays null until the first constructor call assigns it.
     */
    public static void initStatics() {}

    public static void clearStatics() {
        mapScreen = null;
    }
}
