/* Platform stand-in. */
package kd.bos.entity.param;

public class AppParam {
	public final Long orgId;

	/**
	 * Only orgId is kept: appId, viewType and actBookOrgId are dropped, whereas the platform class
	 * carries all four.
	 */
	public AppParam(String appId, String viewType, Long orgId, Long actBookOrgId) {
		this.orgId = orgId;
	}
}
