package tsou.zxing;

import android.app.Activity;

/**
 * Stand-in for the QR code scanner, which needs a device camera: a plain screen titled by its
 * label.
 */
public class MipcaActivityCapture extends Activity {
}
