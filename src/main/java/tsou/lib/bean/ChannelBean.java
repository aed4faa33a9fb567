/*
 * A channel whose son list holds its child channels, forming the channel tree.
 */
package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

/** 栏目 */
public class ChannelBean extends TsouBean {
	private List<ChannelBean> son;

	public List<ChannelBean> getSon() {
		return son;
	}
}
