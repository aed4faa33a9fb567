package tsou.lib.activity;

import android.app.Activity;

/**
 * Stand-in for the sign-in screen (the account service is not part of this build): a plain screen
 * titled by its label that signs nobody in. Extra "Extra" tells what the sign-in was asked for.
 */
public class LoadOrRegister extends Activity {
	public static final int TASK_SPECIAL_PERSONAL = 1;
	public static final int TASK_COLLECT = 2;
}
