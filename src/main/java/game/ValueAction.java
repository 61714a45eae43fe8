/*
 * Sends the value given at construction through GameClient's sendValue when run.
 */
package game;

public final class ValueAction implements Action {
    private int value;
    
    public ValueAction(int value) {
        this.value = value;
    }
    
    public final void execute() {
        GameClient.getInstance().sendValue(value);
    }
}
