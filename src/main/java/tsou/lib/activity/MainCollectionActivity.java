package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;

/** 我的收藏: a plain screen titled by extra ExtraTitle. */
public class MainCollectionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("ExtraTitle"));
	}
}
