/*
 * Moves the player between a fixed set of maps. An instance with index -1 builds a popup list of
 * nineteen entries, each a new instance with its own index, and shows it through PopupMenu. An
 * index from 0 to 18 sets GameMidlet.instance.spawnX and spawnY to a fixed point, then asks
 * GameClient to join that index's map. Indices 0 to 17 join the map numbered one higher, and index
 * 18 joins map 0. Any other index does nothing.
 */
package game;

import game.main.GameMidlet;

import java.util.Vector;

public final class MapTravelAction
implements Action {
    /**
     * Chooses the branch in execute; -1 means build the list.
     */
    private int index;
    /**
     * Static, so all instances share the owner most recently passed to any constructor. clearStatics()
     * drops it.
     */
    private static MenuOwner owner;

    /**
     * Each construction overwrites the shared owner, including the nineteen constructions made
     * while the list is built.
     */
    MapTravelAction(MenuOwner owner, int index) {
        MapTravelAction.owner = owner;
        this.index = index;
    }

    public final void execute() {
        // One case per index. Every case from 0 to 18 writes both spawn fields before calling
        // joinMap with -1 as the second argument.
        switch (this.index) {
            case -1: {
                // Entry order differs from index order: the first entry is index 18 (map 0), then
                // indices 0 through 17 in order.
                Vector<MenuItem> vector = new Vector<MenuItem>();
                vector.addElement(new MenuItem("Khu M\u1eb7t Tr\u1eddi", new MapTravelAction(owner, 18)));
                vector.addElement(new MenuItem("Khu Quay S\u1ed1", new MapTravelAction(owner, 0)));
                vector.addElement(new MenuItem("Tr\u00ean Khu Quay S\u1ed1", new MapTravelAction(owner, 1)));
                vector.addElement(new MenuItem("Khu \u0102n Xin 1", new MapTravelAction(owner, 2)));
                vector.addElement(new MenuItem("Khu C\u01b0\u1edbi", new MapTravelAction(owner, 3)));
                vector.addElement(new MenuItem("Khu \u0102n Xin 2", new MapTravelAction(owner, 4)));
                vector.addElement(new MenuItem("Khu English", new MapTravelAction(owner, 5)));
                vector.addElement(new MenuItem("Khu Pet", new MapTravelAction(owner, 6)));
                vector.addElement(new MenuItem("Khu H\u1ed3 N\u01b0\u1edbc", new MapTravelAction(owner, 7)));
                vector.addElement(new MenuItem("Khu Gi\u1ea3i Tr\u00ed", new MapTravelAction(owner, 8)));
                vector.addElement(new MenuItem("Game", new MapTravelAction(owner, 9)));
                vector.addElement(new MenuItem("Khu B\u1ebfn Xe", new MapTravelAction(owner, 10)));
                vector.addElement(new MenuItem("Khu Cao C\u1ea5p", new MapTravelAction(owner, 11)));
                vector.addElement(new MenuItem("Khu Sinh Th\u00e1i", new MapTravelAction(owner, 12)));
                vector.addElement(new MenuItem("Khu C\u00e1 R\u00f4", new MapTravelAction(owner, 13)));
                vector.addElement(new MenuItem("Khu C\u00e1 L\u00f3c", new MapTravelAction(owner, 14)));
                vector.addElement(new MenuItem("Khu C\u00e1 M\u00e2p", new MapTravelAction(owner, 15)));
                vector.addElement(new MenuItem("Khu Ngo\u1ea1i \u00d4", new MapTravelAction(owner, 16)));
                vector.addElement(new MenuItem("Nh\u00e0 T\u00f9", new MapTravelAction(owner, 17)));
                // The 2 is passed to PopupMenu.show along with the list.
                PopupMenu.getInstance().show(vector, 2);
                break;
            }
            // Example: index 0 sets the spawn to (168, 24) and joins map 1.
            case 0: {
                GameMidlet.instance.spawnX = 168;
                GameMidlet.instance.spawnY = 24;
                GameClient.getInstance().joinMap(1, -1);
                break;
            }
            // Same x as index 0; only y differs (144), and it joins map 2.
            case 1: {
                GameMidlet.instance.spawnX = 168;
                GameMidlet.instance.spawnY = 144;
                GameClient.getInstance().joinMap(2, -1);
                break;
            }
            case 2: {
                GameMidlet.instance.spawnX = 192;
                GameMidlet.instance.spawnY = 144;
                GameClient.getInstance().joinMap(3, -1);
                break;
            }
            case 3: {
                GameMidlet.instance.spawnX = 336;
                GameMidlet.instance.spawnY = 120;
                GameClient.getInstance().joinMap(4, -1);
                break;
            }
            // Shares y 144 with indices 1 and 2 and x 336 with index 3, and joins map 5.
            case 4: {
                GameMidlet.instance.spawnX = 336;
                GameMidlet.instance.spawnY = 144;
                GameClient.getInstance().joinMap(5, -1);
                break;
            }
            case 5: {
                GameMidlet.instance.spawnX = 180;
                GameMidlet.instance.spawnY = 48;
                GameClient.getInstance().joinMap(6, -1);
                break;
            }
            case 6: {
                GameMidlet.instance.spawnX = 336;
                GameMidlet.instance.spawnY = 48;
                GameClient.getInstance().joinMap(7, -1);
                break;
            }
            case 7: {
                GameMidlet.instance.spawnX = 240;
                GameMidlet.instance.spawnY = 48;
                GameClient.getInstance().joinMap(8, -1);
                break;
            }
            case 8: {
                GameMidlet.instance.spawnX = 72;
                GameMidlet.instance.spawnY = 72;
                GameClient.getInstance().joinMap(9, -1);
                break;
            }
            case 9: {
                GameMidlet.instance.spawnX = 312;
                GameMidlet.instance.spawnY = 216;
                GameClient.getInstance().joinMap(10, -1);
                break;
            }
            // The coordinates in this and the later cases are not multiples of 24, unlike those
            // above; e.g. (324, 143) here.
            case 10: {
                GameMidlet.instance.spawnX = 324;
                GameMidlet.instance.spawnY = 143;
                GameClient.getInstance().joinMap(11, -1);
                break;
            }
            case 11: {
                GameMidlet.instance.spawnX = 376;
                GameMidlet.instance.spawnY = 116;
                GameClient.getInstance().joinMap(12, -1);
                break;
            }
            case 12: {
                GameMidlet.instance.spawnX = 300;
                GameMidlet.instance.spawnY = 65;
                GameClient.getInstance().joinMap(13, -1);
                break;
            }
            case 13: {
                GameMidlet.instance.spawnX = 442;
                GameMidlet.instance.spawnY = 61;
                GameClient.getInstance().joinMap(14, -1);
                break;
            }
            case 14: {
                GameMidlet.instance.spawnX = 41;
                GameMidlet.instance.spawnY = 113;
                GameClient.getInstance().joinMap(15, -1);
                break;
            }
            case 15: {
                GameMidlet.instance.spawnX = 324;
                GameMidlet.instance.spawnY = 117;
                GameClient.getInstance().joinMap(16, -1);
                break;
            }
            case 16: {
                GameMidlet.instance.spawnX = 365;
                GameMidlet.instance.spawnY = 96;
                GameClient.getInstance().joinMap(17, -1);
                break;
            }
            case 17: {
                GameMidlet.instance.spawnX = 111;
                GameMidlet.instance.spawnY = 204;
                GameClient.getInstance().joinMap(18, -1);
                break;
            }
            // The one case whose map id is not index plus one: index 18 joins map 0 at (312, 120).
            case 18: {
                GameMidlet.instance.spawnX = 312;
                GameMidlet.instance.spawnY = 120;
                GameClient.getInstance().joinMap(0, -1);
                break;
            }
        }
    }

    /**
     * Nothing to set. owner starts null and takes the value given to the first constructor call.
     */
    public static void initStatics() {}

    /**
     * Only owner is reset; index belongs to each instance and is untouched.
     */
    public static void clearStatics() {
        owner = null;
    }
    static {
        // Registers class id 89 with Static before initStatics runs.
        Static.regClass(89);
        initStatics();
    }
}
