package tsou.lib.activity;

import android.app.Activity;

/** 搜索: a plain screen titled by its label. */
public class MainSearchActivity extends Activity {
}
