package tsou.lib.activity;

import android.app.Activity;

/** 个人中心: a plain screen titled by its label. */
public class PersonalCenterActivity extends Activity {
}
