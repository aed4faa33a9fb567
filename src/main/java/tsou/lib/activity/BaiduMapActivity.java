package tsou.lib.activity;

import android.app.Activity;

/**
 * Stand-in for the map screen, which needs the Baidu map SDK and a device: a plain screen titled
 * by its label.
 */
public class BaiduMapActivity extends Activity {
}
