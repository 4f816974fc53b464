package in.daltanor.www.panasonictvremote;

/**
 * Browser screen like buyftabox, on table entries 37 to 40.
 */
public class buytvshows extends BrowserScreen {
    public buytvshows() {
        super(R.layout.buytvshows, 37);
    }
}
