package in.daltanor.www.panasonictvremote;

/**
 * Browser screen like buyftabox, on table entries 29 to 32.
 */
public class buyshop extends BrowserScreen {
    public buyshop() {
        super(R.layout.buyshop, 29);
    }
}
