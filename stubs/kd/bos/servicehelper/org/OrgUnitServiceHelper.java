/* Platform stand-in: root from property rootOrgId. */
package kd.bos.servicehelper.org;

public class OrgUnitServiceHelper {
	public static long getRootOrgId() {
		return Long.getLong("rootOrgId", 1L);
	}
}
