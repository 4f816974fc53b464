package in.daltanor.www.panasonictvremote;

/**
 * Browser screen like buyftabox, on table entries 33 to 36.
 */
public class buytvguide extends BrowserScreen {
    public buytvguide() {
        super(R.layout.buytvguide, 33);
    }
}
