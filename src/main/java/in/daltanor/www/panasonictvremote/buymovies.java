package in.daltanor.www.panasonictvremote;

/**
 * Browser screen like buyftabox, on table entries 21 to 24.
 */
public class buymovies extends BrowserScreen {
    public buymovies() {
        super(R.layout.buymovies, 21);
    }
}
