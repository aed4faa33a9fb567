package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** 新闻列表项 */
public class NewsListBean extends TsouBean {
}
