/*
 * Runs the client side of a two-player match-three duel on an 8 by 8 gem board, where a cell is
 * addressed either as board[row][col] or as one index row*8+col. A drag, or select followed by a
 * direction key, calls swapTiles; update slides the two gems, keeps the swap when checkMove finds
 * a line of three (reporting a local player's swap to GameClient) and otherwise slides it back.
 * Server answers arrive through applySwap, applyMatches, startTurn, resetBoard and showResults,
 * and applyMatches clears matched cells before dropTiles lets the columns fall. The flags
 * swapping, animating, checkMovesPending, resolvePending and endTurnPending carry this sequence
 * across frames. update also moves effects, runs the fighters' attack sequence and eases health
 * and mana, and the paint methods draw the board, bars and effects.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;
import main.MainGame;

public final class BoardScreen extends Screen {
    public static BoardScreen instance;
    /**
     * Gems keep their cells between calls to fillBoard; swaps and falls only rewrite their type,
     * position and motion fields. Type -1 marks a cleared cell waiting for dropTiles, and -2 a top
     * cell that dropTiles has emptied; neither is drawn, and resolveMatches skips -2.
     */
    private Gem[][] board = new Gem[8][8];
    private int boardX;
    private int boardY;
    private int cellSize;
    /**
     * Index of the first cell of a swap, or -1 when none is chosen; swapTiles does nothing while
     * it is -1, so plain cursor moves never swap.
     */
    private int pressX;
    /**
     * -1 while no blast runs; the blast step in update shows how any other value clears the board
     * from the centre out.
     */
    private int blastTimer = -1;
    private int playerBarX;
    private int opponentBarX;
    /**
     * Attack sequence timer read by update: -1 idle, counting from 20 or 30 down to 0 while the
     * attacker waits near its target, then -2 while it walks back to its bar.
     */
    private byte attackTimer = -1;
    /**
     * Gem objects reused as effects: a flash has timer above zero, a falling particle has falling
     * set, and the rest are homing sparks; update moves and removes them and paintEffects draws
     * them.
     */
    private Vector effects = new Vector();
    /**
     * True from swapTiles until update sees the swapped gems settle; input and further swaps are
     * refused meanwhile.
     */
    private boolean swapping = false;
    /**
     * True while gems fall after fillBoard or dropTiles; checkMove answers false and swapTiles
     * refuses while it is set.
     */
    private boolean animating = false;
    private MenuItem selectCommand;
    private MenuItem passCommand;
    private Animation sparkAnimation;
    private byte tileSize;
    /**
     * Highlighted cell as row*8+col, from 0 to 63; during a swap it holds the second cell.
     */
    private int cursor = 0;
    public int winner = -1;
    private boolean gameOver = false;
    public boolean bigAttack = false;
    /**
     * Set when the local player gets a new board, so that when the fall ends update tests for a
     * possible move instead of rescanning for lines.
     */
    private boolean checkMovesPending = false;

    // Column and row offsets of the two partner cells for every pattern that a single swap can complete
    private int[][] colOffsets = {new int[]{1, -2}, new int[]{1, -1}, new int[]{1, -1}, new int[]{1, 3}, new int[]{1, 2}, new int[]{1, 2}, new int[]{0, 0}, new int[]{0, -1}, new int[]{0, 1}, new int[]{0, 0}, new int[]{0, -1}, new int[]{0, 1}, new int[]{-1, 1}, new int[]{-1, 1}, new int[]{-1, -1}, new int[]{1, 1}};
    /**
     * Entry k pairs with colOffsets[k]: hasPossibleMove compares a cell with the two cells at
     * these row and column offsets.
     */
    private int[][] rowOffsets = {new int[]{0, 0}, new int[]{0, -1}, new int[]{0, 1}, new int[]{0, 0}, new int[]{0, -1}, new int[]{0, 1}, new int[]{1, 3}, new int[]{1, 2}, new int[]{1, 2}, new int[]{1, -2}, new int[]{1, -1}, new int[]{1, -1}, new int[]{-1, -1}, new int[]{1, 1}, new int[]{-1, 1}, new int[]{-1, 1}};

    // Column and row offsets of the partner cells checked around a swapped cell
    private int[][] swapColOffsets = {new int[]{-1, -2}, new int[]{0, 0}, new int[]{1, 2}, new int[]{0, 0}, new int[]{-1, 1}, new int[]{0, 0}};
    /**
     * Entry k pairs with swapColOffsets[k]: the six patterns are two cells to the left, above,
     * right or below, or one on each side horizontally or vertically, which covers every line of
     * three passing through a cell.
     */
    private int[][] swapRowOffsets = {new int[]{0, 0}, new int[]{-1, -2}, new int[]{0, 0}, new int[]{1, 2}, new int[]{0, 0}, new int[]{-1, 1}};

    private boolean selected = false;
    private int barWidth;
    /**
     * Per-type tallies of cleared gems shown under the board: type holds the gem type, amount the
     * count, timer the frames left and data the player who was active.
     */
    private Vector comboCounters = new Vector();
    /**
     * Set when the server confirms the local player's swap; resolveMatches passes the turn once a
     * scan finds no line.
     */
    private boolean endTurnPending = false;
    /**
     * Set after that confirmation so each finished fall reruns resolveMatches for cascades;
     * startTurn clears it.
     */
    private boolean resolvePending = false;

    static {
        Static.regClass(79);
        initStatics();
    }

    /**
     * Created lazily. clearStatics() drops the instance, so the next call builds a new one.
     */
    public static BoardScreen getInstance() {
        if (instance == null) {
            return instance = new BoardScreen();
        }
        return instance;
    }

    /**
     * The spark animation is loaded at 11*Panel.scale square while the board resource is open, and
     * the resource is closed right after.
     */
    public BoardScreen() {
        this.selectCommand = new MenuItem(Strings.selectLabel, 20);
        this.passCommand = new MenuItem(Strings.passLabel, 21);
        Sound.open(Strings.boardResource);
        this.sparkAnimation = Animation.load("st", 11 * Panel.scale, 11 * Panel.scale);
        Sound.close();
    }

    @Override
    public final void onCommand(int cmd, int data) {
        switch (cmd) {
            case 20:
                if (!this.swapping) {
                    if (this.pressX == -1 && this.leftCommand == this.selectCommand && this.activePlayer == GameMidlet.instance.playerId && !this.animating) {
                        this.pressX = this.cursor;
                        break;
                    }
                    this.pressX = -1;
                }
                break;
            case 21:
                resetTurn();
                break;
            default:
                break;
        }
        super.onCommand(cmd, data);
    }

    /**
     * Gives up the turn: tells the server, clears the active player and turns both soft keys off
     * until startTurn hands out a new turn. Called by the pass command, by an expired turn timer
     * and by resolveMatches.
     */
    private void resetTurn() {
        GameClient.getInstance().sendPass();
        this.activePlayer = -1;
        this.leftCommand = Screen.noCommand;
        this.rightCommand = null;
    }

    @Override
    public final void layout() {
        super.layout();
        if (MainGame.screenHeight > 250) {
            this.cellSize = 24 * Panel.scale;
            this.tileSize = (byte) (24 * Panel.scale);
        } else {
            this.cellSize = 16;
            this.tileSize = 16;
        }
        this.barWidth = 40 * Panel.scale;
        if (this.attackTimer == -1 || !Screen.playing) {
            this.boardX = (MainGame.screenWidth - (this.cellSize << 3)) / 2;
        }
        // Half a cell plus two leaves room for the frame paintBackground draws half a cell around
        // the board; narrow screens drop the margin.
        this.boardY = this.cellSize / 2 + 2;
        if (MainGame.screenWidth < 160) {
            this.boardY = 0;
        }
    }

    /**
     * Starts a level from the server's type grid, indexed [row][col]; the turn deadline becomes
     * now plus turnTime seconds. layout must run before layoutPieces, which reads boardX, cellSize
     * and barWidth, and only the local player's client arms the possible-move test for the end of
     * the opening fall.
     */
    public final void startLevel(int playerId, int time, byte[][] gems) {
        GameScreen.closePopups();
        super.resetScreen();
        this.gameOver = false;
        this.activePlayer = playerId;
        Screen.turnTime = time;
        this.leftCommand = null;
        this.rightCommand = null;
        this.winner = -1;
        Screen.turnDeadline = System.currentTimeMillis() + Screen.turnTime * 1000;
        if (GameMidlet.instance.playerId == this.activePlayer) {
            this.checkMovesPending = true;
        }
        layout();
        layoutPieces();
        Screen.playing = true;
        this.pressX = -1;
        fillBoard(gems);
        MainGame.resetInput();
    }

    /**
     * Places both fighters on a line near the bottom, the local player at the left with facing 0
     * and the opponent at the right facing leftFacing, and sets each one's bar anchor. areaLeft
     * and areaWidth span the board, or the screen less 25 px on each side on short screens.
     * Example: boardX 24, cellSize 24, barWidth 40 and Panel.scale 1 give playerBarX 24+15+40 = 79
     * and opponentBarX 24+192-15-40 = 161.
     */
    public final void layoutPieces() {
        Effects.getInstance().clear();
        int areaLeft = this.boardX;
        int areaWidth = this.cellSize << 3;
        if (MainGame.screenHeight < 250) {
            areaWidth = MainGame.screenWidth - 50;
            areaLeft = 25;
        }
        for (int i = 0; i < Screen.playerCount; i++) {
            Entity fighter = (Entity) Screen.players.elementAt(i);
            if (fighter.id != -1) {
                if (fighter.id != GameMidlet.instance.playerId) {
                    Loader.prepare(fighter);
                }
                fighter.targetY = fighter.y = MainGame.screenHeight - MainGame.softkeyHeight - Panel.fontHeight / 2;
                // Only when the fighter line sits above the board's pixel height is areaLeft moved
                // left of the board by a bar plus margin, clamped at 0; short-circuiting skips the
                // assignment otherwise, and a moved value carries over to the next fighter.
                if (fighter.y < this.cellSize << 3 && (areaLeft = this.boardX - this.barWidth - 15 * Panel.scale) < 0) {
                    areaLeft = 0;
                }
                if (MainGame.screenWidth < 160) {
                    fighter.targetY = fighter.y = MainGame.screenHeight - 10;
                }
                if (MainGame.layoutMode == 0 && MainGame.screenWidth > 200) {
                    fighter.targetY = fighter.y -= 10;
                }
                if (fighter.id == GameMidlet.instance.playerId) {
                    this.playerBarX = areaLeft + 15 * Panel.scale + this.barWidth;
                    fighter.targetX = fighter.x = this.playerBarX;
                    fighter.facing = 0;
                    fighter.direction = 0;
                } else {
                    this.opponentBarX = areaLeft + areaWidth - 15 * Panel.scale - this.barWidth;
                    fighter.targetX = fighter.x = this.opponentBarX;
                    fighter.direction = fighter.facing = NamedEntity.leftFacing;
                }
                fighter.frame = 0;
                fighter.setPose((byte) 0);
                fighter.playAction(fighter.action);
            }
        }
    }

    /**
     * Rebuilds every cell with a new Gem from gems[row][col] and drops them all in from above;
     * data keeps each gem's resting y, which update's fall step stops on. In each row the launch
     * speed runs from -20 at column 7 to -13 at column 0, and the start height depends on the
     * column: with cellSize 24 column 0 starts at y -24 and column 7 at -192.
     */
    private void fillBoard(byte[][] gems) {
        this.animating = true;
        for (int y = 7; y >= 0; y--) {
            int delay = 20;
            for (int x = 7; x >= 0; x--) {
                this.board[y][x] = new Gem(x * this.cellSize, y * this.cellSize, gems[y][x]);
                this.board[y][x].data = this.board[y][x].y;
                this.board[y][x].velocity = -delay;
                delay--;
                this.board[y][x].falling = true;
                this.board[y][x].y = -(x * this.cellSize + 24);
            }
        }
    }

    @Override
    public final void update() {
        super.update();
        if (!Screen.playing && !Screen.finished) {
            close();
            return;
        }
        // Screen.now is refreshed here only while a deadline is pending, and the deadline is
        // zeroed so the timeout fires once; the turn is passed only if it is the local player's
        // and select is still offered, so not during a swap.
        if (Screen.turnDeadline != 0L && (Screen.now = System.currentTimeMillis()) > Screen.turnDeadline) {
            Screen.turnDeadline = 0L;
            if (this.activePlayer == GameMidlet.instance.playerId && this.leftCommand == this.selectCommand) {
                resetTurn();
            }
        }
        int moving = 0;
        int settled = 0;
        // Swapped gems (state 1) halve the gap to destX and destY each frame and snap once both
        // halves are at most 1; a gem already there returns to state 0 and marks the swap settled.
        // Example: x 0 toward destX 24 goes 12, 18, 21, then the gap of 3 halves to 1 and x snaps
        // to 24, with state reset on the next frame.
        for (int at = 63; at >= 0; at--) {
            if (this.board[at / 8][at % 8] != null && this.board[at / 8][at % 8].state == 1) {
                Gem gem = this.board[at / 8][at % 8];
                int step;
                if (gem.x == gem.destX && gem.y == gem.destY) {
                    step = -1;
                } else if (Math.abs((gem.destX - gem.x) / 2) <= 1 && Math.abs((gem.destY - gem.y) / 2) <= 1) {
                    gem.x = gem.destX;
                    gem.y = gem.destY;
                    step = 0;
                } else {
                    if (gem.x != gem.destX) {
                        gem.x += (gem.destX - gem.x) / 2;
                    }
                    if (gem.y != gem.destY) {
                        gem.y += (gem.destY - gem.y) / 2;
                    }
                    step = MathUtil.distance(gem.x, gem.y, gem.destX, gem.destY) <= gem.kind / 5 ? 2 : 1;
                }
                if (step == -1) {
                    this.board[at / 8][at % 8].state = 0;
                    settled = 1;
                } else {
                    moving = 1;
                }
            }
        }
        // Both cells are tested while pressX still holds the first cell, since checkMove needs it
        // and it is cleared below. A swap that makes no line is replayed in reverse, and swapping
        // is cleared afterwards so the return slide is not tested again; a kept swap on the local
        // player's turn is reported to the server.
        if (settled == 1 && this.swapping) {
            if (!checkMove(this.cursor) && !checkMove(this.pressX)) {
                // No match was made: swap the tiles back
                int temp = this.cursor;
                this.cursor = this.pressX;
                this.pressX = temp;
                swapTiles();
                this.leftCommand = this.selectCommand;
                this.rightCommand = this.passCommand;
            } else if (this.activePlayer == GameMidlet.instance.playerId) {
                GameClient.getInstance().sendSwap(this.pressX, this.cursor);
            }
            this.swapping = false;
            this.pressX = -1;
        }
        // Gravity runs only once no swapped gem is sliding. Sideways drift shrinks by one per
        // frame until it is between -1 and 1, velocity grows by 2, and the gem stops on data; a
        // launch speed of -4 moves it -4, -2, 0, 2, 4 and so on, a short hop before the drop.
        if (moving == 0) {
            int stillFalling = 0;
            for (int at = 63; at >= 0; at--) {
                if (this.board[at / 8][at % 8] != null && this.board[at / 8][at % 8].falling) {
                    this.board[at / 8][at % 8].x += this.board[at / 8][at % 8].drift;
                    if (this.board[at / 8][at % 8].drift > 1 || this.board[at / 8][at % 8].drift < -1) {
                        this.board[at / 8][at % 8].drift -= this.board[at / 8][at % 8].drift / MathUtil.abs(this.board[at / 8][at % 8].drift);
                    }
                    this.board[at / 8][at % 8].y += this.board[at / 8][at % 8].velocity;
                    this.board[at / 8][at % 8].velocity += 2;
                    if (this.board[at / 8][at % 8].y >= this.board[at / 8][at % 8].data) {
                        this.board[at / 8][at % 8].y = this.board[at / 8][at % 8].data;
                        this.board[at / 8][at % 8].falling = false;
                    } else {
                        stillFalling = 1;
                    }
                }
            }
            // When the last gem lands on the local player's turn, a new board is tested for a
            // possible move, offering select and pass or asking the server to shuffle; otherwise a
            // pending resolve rescans for cascades. animating is cleared on every client.
            if (stillFalling == 0 && this.animating) {
                if (this.activePlayer == GameMidlet.instance.playerId) {
                    if (!this.checkMovesPending) {
                        if (this.resolvePending) {
                            resolveMatches();
                        }
                    } else if (hasPossibleMove()) {
                        this.leftCommand = this.selectCommand;
                        this.rightCommand = this.passCommand;
                    } else {
                        GameClient.getInstance().requestShuffle();
                    }
                    this.checkMovesPending = false;
                }
                this.animating = false;
            }
        }
        // A running blast clears a square around the board centre on multiples of 10, one cell
        // wider on each side per step: at 10 rows and columns 3 to 4, at 20 rows 2 to 5, at 40 the
        // whole board. Cleared gems spawn effects, the timer advances by 2 per frame and at 50 the
        // cleared cells fall.
        if (this.blastTimer != -1) {
            if (this.blastTimer % 10 == 0) {
                for (int row = 4 - this.blastTimer / 10; row < 4 + this.blastTimer / 10; row++) {
                    for (int col = 4 - this.blastTimer / 10; col < 4 + this.blastTimer / 10; col++) {
                        spawnEffect(this.board[row][col].x + 12, this.board[row][col].y + 12, this.board[row][col].type);
                        this.board[row][col].type = -1;
                    }
                }
            }
            this.blastTimer += 2;
            if (this.blastTimer >= 50) {
                dropTiles();
                this.blastTimer = -1;
            }
        }
        for (int i = 0; i < this.effects.size(); i++) {
            Gem spark = (Gem) this.effects.elementAt(i);
            // A flash counts its timer up from 1 and is dropped on reaching 3, so it is painted
            // for two frames.
            if (spark.timer > 0) {
                spark.timer++;
                if (spark.timer == 3) {
                    this.effects.removeElement(spark);
                    continue;
                }
            }
            // Falling particles drift like falling gems but with gravity 1, advance their frame
            // counter data up to 19 and are dropped once below the canvas.
            if (spark.falling) {
                spark.x += spark.drift;
                if (spark.drift > 1 || spark.drift < -1) {
                    spark.drift -= spark.drift / MathUtil.abs(spark.drift);
                }
                spark.y += spark.velocity;
                spark.velocity++;
                if (spark.state == 1 && spark.data < 19) {
                    spark.data++;
                }
                if (spark.y + this.boardY > MainGame.canvasHeight) {
                    this.effects.removeElement(spark);
                }
            } else {
                // Homing spark: turn towards the destination, then accelerate
                int angle;
                // Homing sparks keep their heading in velocity. While it is more than 10 off the
                // bearing to the target (y negated since screen y grows downward), the spark turns
                // by height in the direction of state, which spawnEffect set to -1, 0 or 1; once
                // within 10 it locks on and speeds up by 2 per frame. data cycles 1 to 4 as the
                // animation frame.
                if (MathUtil.abs((angle = MathUtil.angle(spark.destX - spark.x, -(spark.destY - spark.y))) - spark.velocity) > 10) {
                    spark.velocity -= spark.height * spark.state;
                    spark.velocity = MathUtil.normalizeAngle(spark.velocity);
                } else {
                    spark.velocity = angle;
                    spark.amount += 2;
                }
                if (spark.data >= 4) {
                    spark.data = 0;
                }
                spark.data++;
                // The step is amount times cos and sin shifted right by 10, reading MathUtil's
                // values as fixed point with 10 fraction bits, with y negated back to screen
                // direction; the spark is removed once the target is nearer than one step.
                int dx = spark.amount * MathUtil.cos(spark.velocity) >> 10;
                int dy = -(spark.amount * MathUtil.sin(spark.velocity)) >> 10;
                if (MathUtil.distance(spark.x, spark.y, spark.destX, spark.destY) >= spark.amount) {
                    spark.x += dx;
                    spark.y += dy;
                } else {
                    this.effects.removeElement(spark);
                }
            }
        }
        // Attack sequence, driven by attackState -1 from applyMatches and starting once the
        // attacker is within 10 px of targetX. From idle the other fighter gets animation 20 and
        // action 4, both are marked busy and the attacker waits 20 frames, 30 for a big attack;
        // then it is sent back to its own bar. Arriving with the timer at -2 ends it: the attacker
        // gets state and animation 10 if it is the winner, otherwise action 0 and, once a winner
        // is set, animation 9.
        for (int i = 0; i < 2; i++) {
            Entity fighter = (Entity) Screen.players.elementAt(i);
            if (fighter.attackState == -1 && MathUtil.abs(fighter.targetX - fighter.x) < 10) {
                if (this.attackTimer == -2) {
                    this.attackTimer = -1;
                    fighter.attackState = 0;
                    if (fighter.id == this.winner) {
                        fighter.setState((byte) 10);
                        fighter.setAnimation(10);
                    } else {
                        fighter.action = 0;
                        if (this.winner != -1) {
                            fighter.setAnimation(9);
                        }
                    }
                    this.bigAttack = false;
                    if (fighter.id == GameMidlet.instance.playerId) {
                        fighter.direction = 0;
                    }
                } else if (fighter.attackState == -1) {
                    if (fighter.charged && MainGame.frameCount % 6 == 3) {
                        spawnParticles(fighter.x, fighter.y - fighter.height, 0);
                    }
                    if (this.attackTimer == -1) {
                        for (int j = 0; j < 2; j++) {
                            Entity other = (Entity) Screen.players.elementAt(j);
                            if (other.id != fighter.id) {
                                other.setAnimation(20);
                                other.action = 4;
                                other.busy = true;
                                fighter.busy = true;
                            }
                        }
                        this.attackTimer = 20;
                        if (this.bigAttack) {
                            this.attackTimer = 30;
                        }
                    } else if (this.attackTimer >= 0) {
                        this.attackTimer--;
                        if (this.attackTimer == -1) {
                            this.attackTimer = -2;
                            if (fighter.id == GameMidlet.instance.playerId) {
                                fighter.targetX = this.playerBarX;
                            } else {
                                fighter.targetX = this.opponentBarX;
                            }
                        }
                    }
                }
            }
            // Health moves toward health plus healthDelta by maxHealth/100+1 per frame, the last
            // step cut so the delta ends at exactly 0; mana is eased the same way. Example:
            // maxHealth 250 gives steps of 3, so a delta of 7 is paid out as 3, 3, 1.
            if (fighter.healthDelta > 0) {
                int speed = fighter.maxHealth / 100 + 1;
                if (fighter.healthDelta - speed < 0) {
                    speed = fighter.healthDelta;
                }
                fighter.healthDelta -= speed;
                fighter.health += speed;
            } else if (fighter.healthDelta < 0) {
                int speed = fighter.maxHealth / 100 + 1;
                if (fighter.healthDelta + speed > 0) {
                    speed = -fighter.healthDelta;
                }
                fighter.health -= speed;
                fighter.healthDelta += speed;
            }
            if (fighter.manaDelta > 0) {
                int speed = fighter.maxHealth / 100 + 1;
                if (fighter.manaDelta - speed < 0) {
                    speed = fighter.manaDelta;
                }
                fighter.manaDelta -= speed;
                fighter.mana += speed;
            } else if (fighter.manaDelta < 0) {
                int speed = fighter.maxHealth / 100 + 1;
                if (fighter.manaDelta + speed > 0) {
                    speed = -fighter.manaDelta;
                }
                fighter.mana -= speed;
                fighter.manaDelta += speed;
            }
        }
        // Each combo counter loses a frame and is removed when none are left; applyMatches adds
        // frames while its type keeps being cleared.
        for (int i = 0; i < this.comboCounters.size(); i++) {
            Gem counter = (Gem) this.comboCounters.elementAt(i);
            counter.timer--;
            if (counter.timer <= 0) {
                this.comboCounters.removeElement(counter);
            }
        }
    }

    /**
     * Looks for a cell whose two partner cells under one of the 16 offset patterns share its type,
     * checking the offsets against the board edges first, and stops at the first hit. It reads the
     * type of every cell, so fillBoard must have filled the board.
     */
    private boolean hasPossibleMove() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                for (int k = 0; k < this.colOffsets.length; k++) {
                    if (i + this.rowOffsets[k][0] >= 0 && i + this.rowOffsets[k][0] < 8 && i + this.rowOffsets[k][1] >= 0 && i + this.rowOffsets[k][1] < 8
                            && j + this.colOffsets[k][0] >= 0 && j + this.colOffsets[k][0] < 8 && j + this.colOffsets[k][1] >= 0
                            && j + this.colOffsets[k][1] < 8 && this.board[i][j].type == this.board[i + this.rowOffsets[k][0]][j + this.colOffsets[k][0]].type
                            && this.board[i][j].type == this.board[i + this.rowOffsets[k][1]][j + this.colOffsets[k][1]].type) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Turns a cleared gem of type id at board-relative x,y into an effect aimed at the active
     * player's fighter; a -1 cell or a missing fighter gives nothing. Types 0 and 4 only burst
     * into falling particles and 5 shows nothing; type 1 aims at the fighter's middle, or near its
     * armor icon while it has armor, 2 at the end of its health fill, 3 at the end of its mana
     * fill, and other ids at 0,0.
     */
    private void spawnEffect(int x, int y, int id) {
        if (id == -1) {
            return;
        }
        Entity target;
        if ((target = Screen.findPlayer(this.activePlayer)) == null) {
            return;
        }
        int targetX = 0;
        int targetY = 0;
        switch (id) {
            case 0:
                spawnParticles(x + this.boardX, y + this.boardY, 0);
                return;
            case 1:
                targetX = target.x;
                targetY = target.y - target.height / 2;
                if (target.armor > 0) {
                    if (target.id == GameMidlet.instance.playerId) {
                        targetX = this.playerBarX - 20 - 7;
                    } else {
                        targetX = this.opponentBarX + 7 + 20;
                    }
                    targetY = target.y - 22;
                }
                break;
            case 2:
                // With Panel.scale 1 this is the right end of the health fill paintStatus draws
                // for the local player: playerBarX 79, barWidth 40 and health 50 of 100 give
                // 79-20-40+20 = 39, and the bar starts at 79-60 = 19 with a fill 20 wide.
                if (target.id == GameMidlet.instance.playerId) {
                    targetX = this.playerBarX - 20 - this.barWidth + target.health * this.barWidth / target.maxHealth;
                } else {
                    targetX = this.opponentBarX + (this.barWidth - target.health * this.barWidth / target.maxHealth) + 20 - target.health * this.barWidth / target.maxHealth;
                }
                targetY = target.y - 2 - 10 * Panel.scale;
                break;
            case 3:
                if (target.id == GameMidlet.instance.playerId) {
                    targetX = this.playerBarX - 20 - this.barWidth + target.mana * this.barWidth / target.maxMana;
                } else {
                    targetX = this.opponentBarX + (this.barWidth - target.mana * this.barWidth / target.maxMana) + 20 - target.mana * this.barWidth / target.maxMana;
                }
                targetY = target.y - 5 * Panel.scale;
                break;
            case 4:
                spawnParticles(x + this.boardX, y + this.boardY, 4);
                return;
            case 5:
                return;
            default:
                break;
        }
        Gem flash = new Gem(x + this.boardX, y + this.boardY);
        flash.timer = 1;
        this.effects.addElement(flash);
        // A flash marks the spot, then one spark for type 1 or three for the others. Each spark
        // starts 10 px from the gem along the bearing to the target turned by 90 times state, and
        // flies with speed amount (4 plus MathUtil.random(4)) and turn rate height (10 plus
        // MathUtil.random(5)); drift keeps the first bearing.
        for (int k = 0; k < (id != 1 ? 3 : 1); k++) {
            Gem spark = new Gem(x + this.boardX, y + this.boardY);
            spark.kind = (short) id;
            spark.data = MathUtil.random(3);
            spark.drift = MathUtil.angle(targetX - x, -(targetY - y));
            spark.state = (byte) MathUtil.randomRange(-1, 1);
            spark.velocity = MathUtil.normalizeAngle(spark.drift + spark.state * 90);
            int xp = 10 * MathUtil.cos(spark.velocity) >> 10;
            int yp = -(10 * MathUtil.sin(spark.velocity)) >> 10;
            spark.destX = (short) targetX;
            spark.destY = (short) targetY;
            spark.x += xp;
            spark.y += yp;
            spark.data = 0;
            spark.amount = (byte) (MathUtil.random(4) + 4);
            spark.height = (short) (10 + MathUtil.random(5));
            this.effects.addElement(spark);
        }
    }

    /**
     * Bursts at screen position x,y: a flash plus three falling particles with sideways drift of
     * -1, 0 or 1 times MathUtil.random(100)/10 and an upward or zero start speed from the same
     * source, so update throws them up and lets them fall off screen. amount stores id, and id -1
     * gives nothing.
     */
    private void spawnParticles(int x, int y, int id) {
        if (id == -1) {
            return;
        }
        Gem g = new Gem(x, y);
        g.timer = 1;
        this.effects.addElement(g);
        for (int k = 0; k < 3; k++) {
            int d = MathUtil.randomRange(-1, 1);
            Gem particle = new Gem(x, y);
            particle.falling = true;
            particle.data = MathUtil.random(3);
            particle.drift = d * (MathUtil.random(100) / 10);
            particle.velocity = -MathUtil.random(100) / 10;
            particle.amount = (byte) id;
            particle.state = 1;
            particle.timer = 0;
            this.effects.addElement(particle);
        }
    }

    /**
     * Reports whether the gem at index at lies in a line of three under one of the six swap
     * patterns, each bounds-checked. It answers false unless a first cell is chosen and no fall
     * runs, so update must call it before clearing pressX. Example: at 19 (row 2, column 3) under
     * pattern 0 is compared with cells 18 and 17.
     */
    private boolean checkMove(int at) {
        if (this.pressX != -1 && !this.animating) {
            for (int k = 0; k < this.swapColOffsets.length; k++) {
                if (at / 8 + this.swapRowOffsets[k][0] >= 0 && at / 8 + this.swapRowOffsets[k][0] < 8 && at / 8 + this.swapRowOffsets[k][1] >= 0
                        && at / 8 + this.swapRowOffsets[k][1] < 8 && at % 8 + this.swapColOffsets[k][0] >= 0 && at % 8 + this.swapColOffsets[k][0] < 8
                        && at % 8 + this.swapColOffsets[k][1] >= 0 && at % 8 + this.swapColOffsets[k][1] < 8
                        && this.board[at / 8][at % 8].type == this.board[at / 8 + this.swapRowOffsets[k][0]][at % 8 + this.swapColOffsets[k][0]].type
                        && this.board[at / 8][at % 8].type == this.board[at / 8 + this.swapRowOffsets[k][1]][at % 8 + this.swapColOffsets[k][1]].type) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final void handleInput() {
        super.handleInput();
        if (MainGame.pointerPressed && MainGame.hitTest(this.boardX, this.boardY, this.cellSize << 3, this.cellSize << 3) && this.pressX == -1) {
            MainGame.pointerPressed = false;
            this.selected = true;
            // Example: boardX 24, boardY 14, cellSize 24 and a press at 100,70 give column 76/24 =
            // 3 and row 56/24 = 2, so cursor 19.
            int col = (MainGame.pointerX - this.boardX) / this.cellSize;
            this.cursor = ((MainGame.pointerY - this.boardY) / this.cellSize << 3) + col;
        }
        // Drags count only with no swap or fall running, select offered and a cell picked by this
        // press. A negative dirX beyond half a cell takes the right neighbour, a positive one the
        // left, a negative dirY the cell below and a positive one the cell above, each skipped at
        // the board edge; pressX is set first because swapTiles needs it.
        if (!this.swapping && !this.animating && this.leftCommand == this.selectCommand && this.leftCommand != Screen.noCommand && this.selected) {
            if (MainGame.pointerDragged) {
                int dirX = MainGame.dragDeltaX();
                int dirY = MainGame.dragDeltaY();
                if (dirX < -this.cellSize / 2) {
                    if (this.cursor % 8 < 7) {
                        this.pressX = this.cursor;
                        this.cursor++;
                        this.selected = false;
                        swapTiles();
                    }
                } else if (dirX > this.cellSize / 2) {
                    if (this.cursor % 8 > 0) {
                        this.pressX = this.cursor;
                        this.cursor--;
                        this.selected = false;
                        swapTiles();
                    }
                } else if (dirY < -this.cellSize / 2) {
                    if (this.cursor / 8 < 7) {
                        this.pressX = this.cursor;
                        this.cursor += 8;
                        this.selected = false;
                        swapTiles();
                    }
                } else if (dirY > this.cellSize / 2 && this.cursor >= 8) {
                    this.pressX = this.cursor;
                    this.cursor -= 8;
                    this.selected = false;
                    swapTiles();
                }
            }
            if (MainGame.pointerReleased) {
                MainGame.pointerReleased = false;
                this.selected = false;
            }
        }
        // Keys 2, 4, 6 and 8 move up, left, right and down; one key is handled per call, none
        // while a swap or fall runs, and at an edge the cursor stays put.
        if (Screen.playing && this.leftCommand != Screen.noCommand) {
            if (MainGame.keyHeld(2)) {
                if (!this.swapping && !this.animating) {
                    if (this.cursor >= 8) {
                        this.cursor -= 8;
                    }
                    swapTiles();
                    return;
                }
            } else if (MainGame.keyHeld(4)) {
                if (!this.swapping && !this.animating) {
                    if (this.cursor % 8 > 0) {
                        this.cursor--;
                    }
                    swapTiles();
                    return;
                }
            } else if (MainGame.keyHeld(6)) {
                if (!this.swapping && !this.animating) {
                    if (this.cursor % 8 < 7) {
                        this.cursor++;
                    }
                    swapTiles();
                    return;
                }
            } else if (MainGame.keyHeld(8) && !this.swapping && !this.animating) {
                if (this.cursor / 8 < 7) {
                    this.cursor += 8;
                }
                swapTiles();
            }
        }
    }

    /**
     * Exchanges type and on-screen position of the gems at pressX and cursor and sets both to
     * state 1, so each cell shows its new type where the other gem stood and update slides it
     * toward destX and destY. Soft keys go off and swapping stays set until update settles the
     * swap; with no first cell or during a fall nothing happens.
     */
    private void swapTiles() {
        if (this.pressX == -1 || this.animating) {
            return;
        }
        this.leftCommand = Screen.noCommand;
        this.rightCommand = null;
        this.swapping = true;
        this.selected = false;
        Gem g = this.board[this.cursor / 8][this.cursor % 8];
        Gem pressed = this.board[this.pressX / 8][this.pressX % 8];
        int oldX = g.x;
        int oldY = g.y;
        short oldId = g.type;
        g.x = pressed.x;
        g.y = pressed.y;
        g.type = pressed.type;
        pressed.x = oldX;
        pressed.y = oldY;
        pressed.type = oldId;
        pressed.state = 1;
        g.state = 1;
    }

    /**
     * Scans every cell except -2 ones for a run of at least three equal types rightward in its row
     * and downward in its column and marks them. Any mark sends the whole board to the server and
     * returns, leaving clearing to applyMatches; with none, a pending end of turn passes the turn.
     * Example: a row starting A A A B gives count 2 at the first A, marking cells 0 to 2.
     */
    private void resolveMatches() {
        boolean changed = false;
        for (int i = 0; i < 64; i++) {
            if (this.board[i / 8][i % 8].type != -2) {
                int count = 0;
                int j = i + 1;
                while (j % 8 < 8 && j < 64 && j / 8 == i / 8) {
                    if (this.board[i / 8][i % 8].type != this.board[j / 8][j % 8].type) {
                        break;
                    }
                    count++;
                    j++;
                }
                if (count > 1) {
                    int k = i;
                    while (k < i + count + 1) {
                        this.board[k / 8][k % 8].marked = true;
                        k++;
                        changed = true;
                    }
                }
                int count2 = 0;
                for (int j2 = i + 8; j2 < 64 && j2 % 8 == i % 8 && this.board[i / 8][i % 8].type == this.board[j2 / 8][j2 % 8].type; j2 += 8) {
                    count2++;
                }
                if (count2 > 1) {
                    int k2 = i;
                    while (k2 < i + ((count2 + 1) << 3)) {
                        this.board[k2 / 8][k2 % 8].marked = true;
                        k2 += 8;
                        changed = true;
                    }
                }
            }
        }
        if (changed) {
            GameClient.getInstance().sendMatches(this.board);
            return;
        }
        if (this.endTurnPending) {
            this.endTurnPending = false;
            resetTurn();
        }
    }

    /**
     * Column by column, from the bottom row up, each -1 cell is filled by shifting the types above
     * it down one row; shifted gems take the y of the gem above and fall to their row's y in data,
     * and gems not yet falling get launch speeds -4, -5 and so on toward the top. The emptied top
     * cell gets type -2 and starts 24 px higher each time.
     */
    private void dropTiles() {
        for (int x = 0; x < 8; x++) {
            for (int y = 7; y >= 0; y--) {
                if (this.board[((y << 3) + x) / 8][((y << 3) + x) % 8].type == -1) {
                    int ms = 4;
                    int cell = (y << 3) + x;
                    this.animating = true;
                    // Re-testing the same row handles stacked gaps: with rows 5 and 6 of a column
                    // cleared, the first shift brings row 5's -1 into row 6, the second brings row
                    // 4's type, and rows 0 and 1 end up -2.
                    for (int row = cell; row / 8 > 0; row -= 8) {
                        this.board[row / 8][row % 8].type = this.board[(row - 8) / 8][(row - 8) % 8].type;
                        this.board[row / 8][row % 8].data = row / 8 * this.cellSize;
                        if (!this.board[row / 8][row % 8].falling) {
                            this.board[row / 8][row % 8].velocity = -ms;
                            ms++;
                            this.board[row / 8][row % 8].falling = true;
                        }
                        this.board[row / 8][row % 8].y = this.board[(row - 8) / 8][(row - 8) % 8].y;
                    }
                    this.board[0][cell % 8].type = -2;
                    this.board[0][cell % 8].data = 0;
                    if (!this.board[0][cell % 8].falling) {
                        this.board[0][cell % 8].velocity = -ms;
                        this.board[0][cell % 8].falling = true;
                        this.board[0][cell % 8].y = 0;
                    }
                    this.board[0][cell % 8].y -= 24;
                    // check the same row again, a new tile has moved into it
                    y++;
                }
            }
        }
    }

    @Override
    public final void paint(Graphics g) {
        paintBoard(g);
        super.paint(g);
    }

    @Override
    public final void paintBoard(Graphics g) {
        super.paintBoard(g);
        if (Screen.playing) {
            MainGame.resetClip(g);
            // From here gems, counters and highlight use coordinates relative to the board's
            // top-left cell, which is how Gem x and y are stored.
            g.translate(this.boardX, this.boardY);
            if (ItemDatabase.getImage((short) 876).status != -1) {
                // Counters sit one cell below the board, 17 px apart, the local player's from the
                // left edge and the opponent's from the right; each icon is the 16 px row type*16
                // of image 876, with its count drawn over it.
                for (int k = 0; k < this.comboCounters.size(); k++) {
                    Gem gem = (Gem) this.comboCounters.elementAt(k);
                    int index = k * 17 - this.cellSize / 2 + 8;
                    if (gem.data != GameMidlet.instance.playerId) {
                        index = (this.cellSize << 3) - k * 17 + this.cellSize / 2 - 8;
                    }
                    g.drawRegion(ItemDatabase.getImage((short) 876).image, 0, gem.type << 4, 16, 16, 0, index, (this.cellSize << 3) + this.cellSize, 3);
                    MainGame.smallFont.drawString(g, String.valueOf(gem.amount), index,
                            (this.cellSize << 3) + this.cellSize - Panel.fontHeight / 2, 2);
                }
            }
            // Clipping to the board plus half a cell on each side hides gems still falling from
            // above.
            g.setClip(-this.cellSize / 2, -this.cellSize / 2, (this.cellSize << 3) + this.cellSize, (this.cellSize << 3) + this.cellSize);
            ImageRef select;
            // The highlight blinks off one frame in ten on the local player's turn, and once a
            // first cell is chosen uses frame row 1 every other three frames; its image, like the
            // tile image, is picked by screen height.
            if (this.cursor >= 0 && this.board[this.cursor / 8][this.cursor % 8] != null
                    && (this.activePlayer != GameMidlet.instance.playerId || MainGame.frameCount % 10 != 5)
                    && (select = ItemDatabase.getImage((short) (MainGame.screenHeight > 250 ? 878 : 879))).status != -1) {
                g.drawRegion(select.image, 0, (this.pressX != -1 && MainGame.frameCount % 6 < 3 ? 1 : 0) * this.cellSize, this.cellSize, this.cellSize, 0,
                        this.board[this.cursor / 8][this.cursor % 8].x, this.board[this.cursor / 8][this.cursor % 8].y, 0);
            }
            ImageRef tiles;
            if ((tiles = ItemDatabase.getImage((short) (MainGame.screenHeight > 250 ? 875 : 876))).status != -1) {
                for (int j = 0; j < 8; j++) {
                    for (int i = 0; i < 8; i++) {
                        // Only types 0 and up are drawn, so -1 and -2 cells stay empty; each type
                        // is one tileSize row of the tile image.
                        if (this.board[j][i] != null && this.board[j][i].type >= 0) {
                            g.drawRegion(tiles.image, 0, this.board[j][i].type * this.tileSize, this.tileSize, this.tileSize, 0,
                                    this.board[j][i].x, this.board[j][i].y, 0);
                        }
                    }
                }
            }
            MainGame.resetClip(g);
            if (MainGame.screenWidth > 160) {
                paintScene(g);
            }
            paintStatus(g);
            MainGame.resetClip(g);
            String st = "";
            if (Screen.turnDeadline != 0L) {
                // Seconds left: now minus deadline is negative before the deadline and truncates
                // toward zero, so 7.5 s left shows 7; with no deadline the text is empty.
                long elapsed = (Screen.now - Screen.turnDeadline) / 1000L;
                st = st + (-elapsed);
            }
            MainGame.timerFont.drawString(g, st, this.boardX + (this.cellSize << 3) / 2,
                    this.boardY + (this.cellSize << 3) + MainGame.timerFont.getHeight() + 2, 2);
            paintEffects(g);
            return;
        }
        // Outside play only the scene is drawn.
        paintScene(g);
    }

    /**
     * Draws a 10 by 10 checkerboard in two colours starting one cell up and left of the board,
     * clipped to the half-cell frame around it, then a two-pixel black outline on that frame.
     */
    public final void paintBackground(Graphics g) {
        g.setClip(this.boardX - this.cellSize / 2, this.boardY - this.cellSize / 2, (this.cellSize << 3) + this.cellSize + 1, (this.cellSize << 3) + this.cellSize + 1);
        for (int j = 0; j < 10; j++) {
            for (int i = 0; i < 10; i++) {
                if (i % 2 == j % 2) {
                    g.setColor(5197647);
                } else {
                    g.setColor(2697513);
                }
                g.fillRect(this.boardX - this.cellSize + j * this.cellSize, this.boardY + i * this.cellSize - this.cellSize, this.cellSize, this.cellSize);
            }
        }
        g.setColor(0);
        g.drawRect(this.boardX - this.cellSize / 2, this.boardY - this.cellSize / 2, (this.cellSize << 3) + this.cellSize, (this.cellSize << 3) + this.cellSize);
        g.drawRect(this.boardX - this.cellSize / 2 + 1, this.boardY - this.cellSize / 2 + 1, (this.cellSize << 3) + this.cellSize - 2, (this.cellSize << 3) + this.cellSize - 2);
    }

    /**
     * For each fighter draws the attack icon while a sequence runs, name, health and mana numbers,
     * armor icon and two bars of barWidth. The local player's bars end left of playerBarX and fill
     * from the left; the opponent's start right of opponentBarX and are offset by their empty part
     * so they fill from the right. Example: barWidth 40 and health 30 of 120 give a fill 10 wide
     * starting 30 in.
     */
    private void paintStatus(Graphics g) {
        int leftBar = 0;
        int rightBar = 0;
        for (int e = 0; e < 2; e++) {
            Entity opp = (Entity) Screen.players.elementAt(e);
            ImageRef icon;
            if (this.attackTimer != -1 && opp.attackState == -1 && opp.action == 0
                    && (icon = ItemDatabase.getImage((short) (this.bigAttack ? 882 : 881))).status != -1) {
                g.drawRegion(icon.image, 0, 48 * Panel.scale * (MainGame.frameCount % 6 < 3 ? 0 : 1), 48 * Panel.scale, 48 * Panel.scale, 0, opp.x,
                        opp.y - opp.height / 2, 3);
            }
            int barX;
            int manaChange;
            int healthChange;
            int textX;
            int align;
            int iconX;
            int armorX;
            if (opp.id == GameMidlet.instance.playerId) {
                barX = this.playerBarX - (10 + 10 * Panel.scale + this.barWidth);
                leftBar = 0;
                manaChange = 0;
                healthChange = 0;
                rightBar = 0;
                textX = -2;
                align = 1;
                iconX = this.barWidth - 7;
                armorX = this.barWidth - 16 * Panel.scale;
                if (MainGame.screenWidth > 160) {
                    MainGame.smallFont.drawString(g, opp.getName() + " " + Strings.getSuffix(), barX + this.barWidth, opp.y, 1);
                }
            } else {
                barX = this.opponentBarX + (10 + 10 * Panel.scale);
                leftBar += this.barWidth - opp.health * this.barWidth / opp.maxHealth;
                rightBar += this.barWidth - opp.mana * this.barWidth / opp.maxMana;
                healthChange = this.barWidth - (opp.health + opp.healthDelta) * this.barWidth / opp.maxHealth;
                manaChange = this.barWidth - (opp.mana + opp.manaDelta) * this.barWidth / opp.maxMana;
                textX = this.barWidth + 2;
                iconX = 8;
                align = 0;
                armorX = 16 * Panel.scale;
                if (MainGame.screenWidth > 160) {
                    MainGame.smallFont.drawString(g, opp.getName() + " " + Strings.getSuffix(), barX, opp.y, 0);
                }
            }
            MainGame.smallFont.drawString(g, String.valueOf(opp.health), barX + textX,
                    opp.y - (Panel.fontHeight << 1) + 3 * Panel.scale - Panel.fontHeight / 2, align);
            MainGame.smallFont.drawString(g, String.valueOf(opp.mana), barX + textX,
                    opp.y - Panel.fontHeight + 3 * Panel.scale - Panel.fontHeight / 2, align);
            // The armor icon shows steadily while armor is above 0, or every other three frames
            // while armorBlink counts down; the countdown runs here, once per paint.
            if (opp.armor > 0 && opp.armorBlink <= 0 || opp.armorBlink > 0 && MainGame.frameCount % 6 < 3) {
                ItemDatabase.drawIcon(g, 880, barX + iconX, opp.y - Panel.fontHeight * 3, 3);
                MainGame.smallFont.drawString(g, String.valueOf(opp.armor), barX + armorX,
                        opp.y - Panel.fontHeight * 3 - Panel.fontHeight / 2, align);
                if (opp.armorBlink > 0) {
                    opp.armorBlink--;
                }
            }
            if (opp.healthDelta != 0 && MainGame.frameCount % 6 >= 3) {
                g.setColor(1908254);
            } else {
                g.setColor(0);
            }
            g.fillRect(barX, opp.y - (Panel.fontHeight << 1), this.barWidth, 6 * Panel.scale);
            g.fillRect(barX, opp.y - Panel.fontHeight, this.barWidth, 6 * Panel.scale);
            // A pending gain is drawn first in its own colour at the width health plus delta would
            // have, so the health fill on top leaves the gain visible; the bar backgrounds flash
            // while health changes.
            if (opp.healthDelta > 0) {
                g.setColor(16583178);
                g.fillRect(barX + healthChange, opp.y - 4 - 10 * Panel.scale, (opp.health + opp.healthDelta) * this.barWidth / opp.maxHealth, 6 * Panel.scale);
            }
            if (opp.healthDelta != 0 && MainGame.frameCount % 6 >= 3) {
                g.setColor(16734553);
            } else {
                g.setColor(16711680);
            }
            g.fillRect(barX + leftBar, opp.y - (Panel.fontHeight << 1), opp.health * this.barWidth / opp.maxHealth, 6 * Panel.scale);
            g.setColor(14137273);
            g.drawRect(barX, opp.y - (Panel.fontHeight << 1), this.barWidth, 6 * Panel.scale);
            g.drawRect(barX, opp.y - Panel.fontHeight, this.barWidth, 6 * Panel.scale);
            if (opp.manaDelta > 0) {
                g.setColor(3771903);
                g.fillRect(barX + manaChange, opp.y - Panel.fontHeight + 1, (opp.mana + opp.manaDelta) * this.barWidth / opp.maxMana, 6 * Panel.scale - 1);
            }
            // The mana fill flashes while mana changes or the fighter is charged.
            if (opp.manaDelta == 0 && !opp.charged || MainGame.frameCount % 6 < 3) {
                g.setColor(299247);
            } else {
                g.setColor(6799871);
            }
            g.fillRect(barX + rightBar, opp.y - Panel.fontHeight + 1, opp.mana * this.barWidth / opp.maxMana, 6 * Panel.scale - 1);
        }
    }

    /**
     * Flashes use icon 877, falling particles spark frames 0 to 3 from data/5, and homing sparks
     * frames 1 to 3 from data/2+1.
     */
    private void paintEffects(Graphics g) {
        for (int i = 0; i < this.effects.size(); i++) {
            Gem effect = (Gem) this.effects.elementAt(i);
            if (effect.timer > 0) {
                ItemDatabase.drawIcon(g, 877, effect.x, effect.y, 3);
            } else if (effect.falling) {
                this.sparkAnimation.draw(effect.data / 5, effect.x, effect.y, 0, 3, g);
            } else if (effect.amount >= 0) {
                this.sparkAnimation.draw(effect.data / 2 + 1, effect.x, effect.y, 0, 3, g);
            }
        }
    }

    /**
     * Applies a server match result: gems lists cleared cell indices, matchResults the types
     * written into given cells after the drop, matchCount shown as a combo when above 1, and
     * costResults texts floated up with the last argument growing by 30 per line. Finally every
     * fighter plays animation 4, and a non-active fighter with hitCount above 0 is attacked by the
     * active player, which starts update's attack sequence.
     */
    public final void applyMatches(byte[] gems, MatchResult[] matchResults, byte matchCount, Vector costResults) {
        for (int i = 0; i < gems.length; i++) {
            this.board[gems[i] / 8][gems[i] % 8].marked = true;
            // On tall canvases each cleared gem feeds the counter for its type: an existing one
            // gains one and 20 frames, otherwise a new one starts at 1 with 40 frames for the
            // active player. Three gems of a new type end at amount 3 and 80 frames.
            if (MainGame.canvasHeight > 300) {
                boolean pass = false;
                for (int j = 0; j < this.comboCounters.size(); j++) {
                    Gem g = (Gem) this.comboCounters.elementAt(j);
                    if (g.type == this.board[gems[i] / 8][gems[i] % 8].type) {
                        g.timer += 20;
                        pass = true;
                        g.amount++;
                        break;
                    }
                }
                if (!pass) {
                    Gem counter = new Gem();
                    counter.type = this.board[gems[i] / 8][gems[i] % 8].type;
                    counter.timer = 40;
                    counter.amount = 1;
                    counter.data = this.activePlayer;
                    this.comboCounters.addElement(counter);
                }
            }
        }
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                if (this.board[y][x].marked) {
                    this.board[y][x].marked = false;
                    spawnEffect(this.board[y][x].x + 12, this.board[y][x].y + 12, this.board[y][x].type);
                    this.board[y][x].type = -1;
                }
            }
        }
        // dropTiles must run after every marked cell is -1 and before the server's types are
        // written, since the drop moves types between rows.
        dropTiles();
        for (int i = 0; i < matchResults.length; i++) {
            int cell = matchResults[i].cell;
            this.board[cell / 8][cell % 8].type = matchResults[i].type;
        }
        if (matchCount > 1) {
            MainGame.showFloatingText("Combo x" + matchCount, MainGame.centerX, MainGame.centerY, 1, 20);
        }
        if (costResults.size() > 0) {
            for (int i = 0; i < costResults.size(); i++) {
                MainGame.showFloatingText((String) costResults.elementAt(i), MainGame.centerX, MainGame.centerY + 40, 1, i * 30);
            }
        }
        // The attack is started only if the attacker is not already in a sequence, and attackState
        // ends at -1 either way; a hit on armor makes the armor icon blink for 20 paints.
        for (int i = 0; i < 2; i++) {
            Entity e = (Entity) Screen.players.elementAt(i);
            e.setAnimation(4);
            if (e.id != this.activePlayer && e.hitCount > 0) {
                Entity opp;
                if ((opp = Screen.findPlayer(this.activePlayer)).attackState != -1) {
                    opp.attack(e.x, e.y);
                }
                opp.attackState = -1;
                if (e.armor > 0) {
                    e.armorBlink = 20;
                }
            }
        }
        MainGame.resetInput();
    }

    /**
     * Handles a server notice of a swap, ignored after the game is over; a fighter in action 4
     * returns to action 0. Confirmation of the local player's own swap, already on the board, runs
     * the line scan and arms the end-of-turn and rescan flags; any other swap is replayed here
     * with the soft keys off, so update tests and keeps or undoes it like a local one.
     */
    public final void applySwap(int playerId, int swap1, int swap2) {
        if (this.gameOver) {
            return;
        }
        NamedEntity e;
        if ((e = Screen.findPlayer(playerId)) != null && e.action == 4) {
            e.action = 0;
        }
        if (playerId == GameMidlet.instance.playerId) {
            this.endTurnPending = true;
            resolveMatches();
            this.resolvePending = true;
            return;
        }
        this.leftCommand = Screen.noCommand;
        this.rightCommand = null;
        this.pressX = swap1;
        this.cursor = swap2;
        swapTiles();
        // With playerId -1 the gems still slide but swapping and pressX are cleared at once, so
        // update neither tests nor undoes the swap.
        if (playerId == -1) {
            this.swapping = false;
            this.pressX = -1;
        }
    }

    /**
     * Starts a turn: clears any first cell, restarts the deadline and stops cascade rescans. The
     * local player gets select and pass if a move exists, otherwise a shuffle is requested and the
     * keys stay as they are; for the opponent both keys go off and a pending end of turn is
     * dropped.
     */
    public final void startTurn(int playerId) {
        if (this.gameOver) {
            return;
        }
        this.pressX = -1;
        Screen.turnDeadline = System.currentTimeMillis() + Screen.turnTime * 1000;
        this.activePlayer = playerId;
        this.resolvePending = false;
        if (playerId == GameMidlet.instance.playerId) {
            if (hasPossibleMove()) {
                this.rightCommand = this.passCommand;
                this.leftCommand = this.selectCommand;
                return;
            }
            GameClient.getInstance().requestShuffle();
            return;
        }
        this.endTurnPending = false;
        this.leftCommand = null;
        this.rightCommand = null;
    }

    /**
     * Drops in a new board from the server; for the local player the possible-move test runs when
     * the fall ends.
     */
    public final void resetBoard(int playerId, byte[][] gems) {
        this.activePlayer = playerId;
        if (playerId == GameMidlet.instance.playerId) {
            this.checkMovesPending = true;
        }
        fillBoard(gems);
    }

    @Override
    public final void onExit() {
        super.onExit();
        Screen.playing = false;
        this.gameOver = false;
        ResultPanel.getInstance().hide();
        this.winner = -1;
        for (int i = 0; i < Screen.players.size(); i++) {
            Entity gem = (Entity) Screen.players.elementAt(i);
            gem.reset();
            gem.setAnimation(4);
        }
    }

    /**
     * Sizes the results panel to its widest line plus 20, at least 176 px and at least
     * 240*Panel.scale on screens 240 or wider, with one line height per line, then centres it just
     * above the soft keys. Example: a widest line of 150 on a 240-wide screen at scale 1 gives
     * 170, raised to 176 then 240, so left is 0.
     */
    public final void showResults(Vector summary) {
        ResultPanel panel = ResultPanel.getInstance();
        panel.title = "";
        panel.titleWidth = MainGame.font.stringWidth(panel.title) + 20 * Panel.scale;
        if (panel.titleWidth < 50 + 20 * Panel.scale) {
            panel.titleWidth = 50 + 20 * Panel.scale;
        }
        panel.lines = summary;
        panel.height = panel.lines.size() * Panel.lineHeight + (Panel.padding << 1) + 10 + Border.thickness;
        panel.width = 0;
        for (int i = 0; i < panel.lines.size(); i++) {
            String line = (String) panel.lines.elementAt(i);
            if (MainGame.font.stringWidth(line) + 20 > panel.width) {
                panel.width = MainGame.font.stringWidth(line) + 20;
            }
        }
        if (panel.width < 176) {
            panel.width = 176;
        }
        if (MainGame.screenWidth >= 240 && panel.width < 240 * Panel.scale) {
            panel.width = 240 * Panel.scale;
        }
        panel.left = (MainGame.screenWidth - panel.width) / 2;
        panel.top = MainGame.canvasHeight - MainGame.softkeyHeight - panel.height - 10;
        ResultPanel.getInstance().leftCommand = new MenuItem(Strings.okLabel, -1, this);
        this.leftCommand = Screen.backCommand;
        this.rightCommand = null;
        this.activePlayer = -1;
        Screen.clearGame();
        dialog = null;
        // gameOver makes later applySwap and startTurn calls return at once until onExit or
        // startLevel clears it.
        this.gameOver = true;
    }

    /**
     * Overwrites only the types of the existing gems, with no motion, so fillBoard must have run
     * first.
     */
    public final void setBoard(byte[][] gems) {
        for (int y = 7; y >= 0; y--) {
            for (int x = 7; x >= 0; x--) {
                this.board[y][x].type = gems[y][x];
            }
        }
    }

    public static void initStatics() {}

    public static void clearStatics() {
        instance = null;
    }
}
