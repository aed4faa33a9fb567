package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** 图片/商家列表项 */
public class ImageListBean extends TsouBean {
}
