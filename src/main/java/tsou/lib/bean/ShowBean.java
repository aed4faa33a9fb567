package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** 展示列表项 */
public class ShowBean extends TsouBean {
}
