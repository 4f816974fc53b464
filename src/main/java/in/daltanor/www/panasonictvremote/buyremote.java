package in.daltanor.www.panasonictvremote;

/**
 * Browser screen like buyftabox, on table entries 25 to 28.
 */
public class buyremote extends BrowserScreen {
    public buyremote() {
        super(R.layout.buyremote, 25);
    }
}
