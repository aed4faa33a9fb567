package tsou.lib.base;

/** 数据基类: the fields every list item, channel and ad has. */
public class TsouBean {
	private String id;
	private String iid;
	private String chid;
	private String title;
	private String logo;

	public String getId() {
		return id;
	}

	public String getIid() {
		return iid;
	}

	public String getChid() {
		return chid;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
