package tsou.lib.activity;

import android.app.Activity;

/** 设置: a plain screen titled by its label. */
public class MainSettingActivity extends Activity {
}
