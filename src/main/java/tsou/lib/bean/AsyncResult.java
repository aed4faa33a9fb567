/*
 * Load result: list is null when the load failed, and t is meant for a single item.
 */
package tsou.lib.bean;

import java.util.List;

/** 异步加载结果 */
public class AsyncResult<T> {
	public List<T> list;
	public T t;

	public enum ResultType {
		SUCCESS, FAILED
	}
}
