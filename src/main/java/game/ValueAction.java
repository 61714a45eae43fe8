package game;

public final class ValueAction implements Action {
    private int value;
    
    public ValueAction(int value) {
        this.value = value;
    }
    
    public final void perform() {
        GameClient.getInstance().sendValue(value);
    }
}
