/*
 * Robolectric tests of Async.taskGetList against the test server. One checks that concurrent loads
 * each keep the page size set before their own call and return their own type's beans; the other
 * checks that a load through a closed proxy port reports FAILED with a null list. Callbacks append
 * statuses and results in arrival order.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.config.PageConstant;
import tsou.lib.config.TypeConstant;

@RunWith(RobolectricTestRunner.class)
public class AsyncTest {
	private final List<AsyncResult<TsouBean>> results = new ArrayList<AsyncResult<TsouBean>>();
	private final List<AsyncResult.ResultType> statuses = new ArrayList<AsyncResult.ResultType>();

	private void load(String chid, String type, int size) {
		// PageConstant.SIZE is shared static state, so each load sets it just before its call.
		PageConstant.SIZE = size;
		new Async(RuntimeEnvironment.getApplication()).taskGetList(chid, type, TypeConstant.ID_0, "", 1,
				(status, result, from) -> {
					statuses.add(status);
					results.add(result);
				});
	}

	@Test
	public void eachCallKeepsItsOwnPageSizeAndItsTypesBeans() throws Exception {
		ShowHome.startServer();
		load("102055", TypeConstant.NEWS, 2);
		load("102002", TypeConstant.COMPANY, 5);
		load("76925", TypeConstant.SHOW, 1);
		// Changed before the tasks finish, so a task that read the size late would return 12 items
		// and fail the check.
		PageConstant.SIZE = 12;
		ShowHome.idleUntil(() -> results.size() == 3);
		// Sorted, since callbacks may arrive in any order.
		Set<String> loaded = new TreeSet<String>();
		for (AsyncResult<TsouBean> result : results) {
			TsouBean first = result.list.get(0);
			loaded.add(first.getChid() + " " + first.getClass().getSimpleName() + " " + result.list.size());
		}
		assertEquals("[102002 ImageListBean 5, 102055 NewsListBean 2, 76925 ShowBean 1]", loaded.toString());
	}

	@Test
	public void aLoadThatCannotReachTheServerReportsFailureWithoutAList() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// Binds a free port and closes it at once, so requests through that proxy port find
		// nothing listening.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			load("102055", TypeConstant.NEWS, 3);
			ShowHome.idleUntil(() -> results.size() == 1);
			assertEquals(AsyncResult.ResultType.FAILED, statuses.get(0));
			assertNull(results.get(0).list);
		} finally {
			PageConstant.SIZE = 12;
			if (port != null) {
				System.setProperty("http.proxyPort", port);
			}
		}
	}
}
